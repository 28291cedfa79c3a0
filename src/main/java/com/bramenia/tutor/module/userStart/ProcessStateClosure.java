/*
 * Replays SelectSchoolFragment.showResetTip when AspectJ around advice proceeds, taking the
 * fragment and join point from state indexes 0 and 1. Because run declares Throwable, failures
 * from that call pass straight out.
 */
package com.bramenia.tutor.module.userStart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProcessStateClosure extends AroundClosure {
    public ProcessStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) throws Throwable {
        Object[] state = this.state;
        Object thisObject = state[0];
        SelectSchoolFragment.showResetTip((SelectSchoolFragment) thisObject, (JoinPoint) state[1]);
        return null;
    }
}
