/*
 * AspectJ around closure that returns the result of SelectSchoolFragment.createGroupHeaderView,
 * called with the fragment and join point from state indices 0 and 1.
 */
package com.bramenia.tutor.module.userStart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValueClosure extends AroundClosure {
    public ValueClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        return SelectSchoolFragment.createGroupHeaderView((SelectSchoolFragment) this.state[0], (JoinPoint) this.state[1]);
    }
}
