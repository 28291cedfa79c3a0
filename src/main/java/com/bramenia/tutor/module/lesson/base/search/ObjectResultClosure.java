/*
 * Calls BaseSearchFragment.readQuery with the fragment and join point from state slots 0 and 1,
 * and returns its object result as is.
 */
package com.bramenia.tutor.module.lesson.base.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectResultClosure extends AroundClosure {
    public ObjectResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return BaseSearchFragment.readQuery((BaseSearchFragment) state[0], (JoinPoint) state[1]);
    }
}
