/*
 * Around-closure whose run calls FilterStateAspect.secondStateAroundBody with the captured aspect
 * and join point, returning null and letting any Throwable escape.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterStateAspectClosureC extends AroundClosure {
    public FilterStateAspectClosureC(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        FilterStateAspect.secondStateAroundBody((FilterStateAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
