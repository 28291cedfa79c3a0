/*
 * An AspectJ AroundClosure that returns whatever MyProductSearchFragment.applyGetSearchHistory
 * gives for the fragment and join point held in its state.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure state order is [fragment, join point]; returns the stored search history (or null).
 */
public class GetHistoryClosure extends AroundClosure {
    public GetHistoryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MyProductSearchFragment.applyGetSearchHistory((MyProductSearchFragment) state[0], (JoinPoint) state[1]);
    }
}
