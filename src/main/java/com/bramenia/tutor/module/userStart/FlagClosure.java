/*
 * AspectJ around closure that returns the result of SelectSchoolFragment.getKeyword, called with
 * the fragment and join point from state indices 0 and 1.
 */
package com.bramenia.tutor.module.userStart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FlagClosure extends AroundClosure {
    public FlagClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        return SelectSchoolFragment.getKeyword((SelectSchoolFragment) this.state[0], (JoinPoint) this.state[1]);
    }
}
