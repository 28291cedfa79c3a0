/*
 * Resumes MomentPresenterImpl's refreshing flag update from an around advice, reusing the state
 * captured at construction.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanArgAdviceClosureP extends AroundClosure {
    public BooleanArgAdviceClosureP(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the presenter, slot 1 the boxed flag and slot 2 the join point.
        MomentPresenterImpl.setRefreshing((MomentPresenterImpl) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
