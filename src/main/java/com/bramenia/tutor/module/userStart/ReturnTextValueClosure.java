/*
 * Replays SelectSchoolFragment.buildNotFoundTip for AspectJ around advice and returns its result.
 * The state holds the fragment, the String argument and the join point, in that order.
 */
package com.bramenia.tutor.module.userStart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturnTextValueClosure extends AroundClosure {
    public ReturnTextValueClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        return SelectSchoolFragment.buildNotFoundTip((SelectSchoolFragment) thisObject, (String) state[1], (JoinPoint) state[2]);
    }
}
