/*
 * Calls BaseSearchFragment.applySaveQueryToHistory with the fragment, query string and join point
 * from state slots 0, 1 and 2, and returns null.
 */
package com.bramenia.tutor.module.lesson.base.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringActionClosure extends AroundClosure {
    public StringActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseSearchFragment.applySaveQueryToHistory((BaseSearchFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
