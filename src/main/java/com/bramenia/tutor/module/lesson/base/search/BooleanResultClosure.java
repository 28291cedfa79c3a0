/*
 * Wraps BaseSearchFragment.applyRefreshDelay as an AspectJ around closure. It reads the fragment
 * and join point from state slots 0 and 1, and boxes the boolean result because run must return an
 * Object.
 */
package com.bramenia.tutor.module.lesson.base.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanResultClosure extends AroundClosure {
    public BooleanResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(BaseSearchFragment.applyRefreshDelay((BaseSearchFragment) state[0], (JoinPoint) state[1]));
    }
}
