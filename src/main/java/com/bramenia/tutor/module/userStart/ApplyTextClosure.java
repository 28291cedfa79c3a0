/*
 * Replays SelectSchoolFragment.setTip for AspectJ around advice. run reads the fragment, the
 * CharSequence and the join point from the constructor's state array, in that order, and returns
 * null.
 */
package com.bramenia.tutor.module.userStart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyTextClosure extends AroundClosure {
    public ApplyTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        SelectSchoolFragment.setTip((SelectSchoolFragment) thisObject, (CharSequence) state[1], (JoinPoint) state[2]);
        return null;
    }
}
