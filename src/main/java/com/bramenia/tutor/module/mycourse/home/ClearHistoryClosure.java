/*
 * An AspectJ AroundClosure that calls MyProductSearchFragment.applyClearHistory with the fragment
 * and join point from its state; its own run arguments are not used.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure state order is [fragment, join point]; clears the stored search history.
 */
public class ClearHistoryClosure extends AroundClosure {
    public ClearHistoryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyProductSearchFragment.applyClearHistory((MyProductSearchFragment) state[0], (JoinPoint) state[1]);
        // The advised call returns nothing, so the closure returns null.
        return null;
    }
}
