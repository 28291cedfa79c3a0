/*
 * Calls BaseSearchFragment.applyShowListView with the fragment in state slot 0 and the join point
 * in slot 1, and returns null because the call yields nothing.
 */
package com.bramenia.tutor.module.lesson.base.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishActionClosure extends AroundClosure {
    public FinishActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseSearchFragment.applyShowListView((BaseSearchFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
