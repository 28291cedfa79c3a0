/*
 * Calls BaseSearchFragment.applyClearContent with the fragment in state slot 0 and the join point
 * in slot 1, and returns null.
 */
package com.bramenia.tutor.module.lesson.base.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetActionClosure extends AroundClosure {
    public ResetActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseSearchFragment.applyClearContent((BaseSearchFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
