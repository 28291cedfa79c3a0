/*
 * Calls BaseSearchFragment.applySearchHistory with the fragment in state slot 0 and the join point
 * in slot 1, returning null for the void call.
 */
package com.bramenia.tutor.module.lesson.base.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JoinPointActionClosure extends AroundClosure {
    public JoinPointActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseSearchFragment.applySearchHistory((BaseSearchFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
