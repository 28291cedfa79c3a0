/*
 * Around-closure that hands back FragmentAspect.resultAroundBody's value for the captured aspect
 * and join point; its throws clause lets any Throwable from the call escape.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterAspectClosureResult extends AroundClosure {
    public FilterAspectClosureResult(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return FragmentAspect.resultAroundBody((FragmentAspect) state[0], (JoinPoint) state[1]);
    }
}
