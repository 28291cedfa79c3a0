/*
 * Calls BaseSearchFragment.resolveLayoutResId with the fragment and join point from state slots 0
 * and 1. It boxes the int result so run can return it as an Object.
 */
package com.bramenia.tutor.module.lesson.base.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultClosure extends AroundClosure {
    public IntResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BaseSearchFragment.resolveLayoutResId((BaseSearchFragment) state[0], (JoinPoint) state[1]));
    }
}
