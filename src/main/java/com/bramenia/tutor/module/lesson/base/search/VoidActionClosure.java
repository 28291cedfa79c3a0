/*
 * Calls BaseSearchFragment.applyBinding with the fragment in state slot 0 and the join point in
 * slot 1, returning null.
 */
package com.bramenia.tutor.module.lesson.base.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidActionClosure extends AroundClosure {
    public VoidActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseSearchFragment.applyBinding((BaseSearchFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
