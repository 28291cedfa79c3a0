/*
 * Around-closure whose run calls FragmentAspect.checkAroundBody with the aspect and join point
 * kept in its state array, then returns null, passing no result back.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterAspectClosureCheck extends AroundClosure {
    public FilterAspectClosureCheck(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        FragmentAspect.checkAroundBody((FragmentAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
