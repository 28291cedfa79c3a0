/*
 * Around-closure that returns FragmentAspect.getAroundBody's result for the captured aspect and
 * join point, unchanged, as the proceed value.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterAspectClosureGet extends AroundClosure {
    public FilterAspectClosureGet(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return FragmentAspect.getAroundBody((FragmentAspect) state[0], (JoinPoint) state[1]);
    }
}
