/*
 * Around-closure whose run calls FragmentAspect.resetAroundBody on the aspect and join point held
 * in its state, then returns null rather than a result.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterAspectClosureReset extends AroundClosure {
    public FilterAspectClosureReset(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        FragmentAspect.resetAroundBody((FragmentAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
