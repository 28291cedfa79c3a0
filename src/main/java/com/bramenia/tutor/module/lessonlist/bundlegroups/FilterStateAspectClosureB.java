/*
 * Around-closure whose run calls FilterStateAspect.firstStateAroundBody with the captured aspect
 * and join point, returning null and letting any Throwable escape.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterStateAspectClosureB extends AroundClosure {
    public FilterStateAspectClosureB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        FilterStateAspect.firstStateAroundBody((FilterStateAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
