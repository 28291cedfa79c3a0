/*
 * Around-closure whose run calls FragmentAspect.loadAroundBody with the captured aspect and join
 * point, letting exceptions propagate and returning null instead of any result.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterAspectClosureLoad extends AroundClosure {
    public FilterAspectClosureLoad(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        FragmentAspect.loadAroundBody((FragmentAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
