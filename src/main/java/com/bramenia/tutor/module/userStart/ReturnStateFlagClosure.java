/*
 * Replays SelectSchoolFragment.getQuery for AspectJ around advice and passes its result back
 * through run. The state array must hold the fragment at index 0 and the join point at 1.
 */
package com.bramenia.tutor.module.userStart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturnStateFlagClosure extends AroundClosure {
    public ReturnStateFlagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        return SelectSchoolFragment.getQuery((SelectSchoolFragment) thisObject, (JoinPoint) state[1]);
    }
}
