/*
 * Replays SelectSchoolFragment.buildBlueTip for AspectJ around advice and returns its result from
 * run, so the advice's proceed yields that value. The state holds the fragment first, then the
 * join point.
 */
package com.bramenia.tutor.module.userStart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturnStateCheckClosure extends AroundClosure {
    public ReturnStateCheckClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        return SelectSchoolFragment.buildBlueTip((SelectSchoolFragment) thisObject, (JoinPoint) state[1]);
    }
}
