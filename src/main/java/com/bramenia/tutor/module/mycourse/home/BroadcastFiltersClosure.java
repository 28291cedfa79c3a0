/*
 * An AspectJ AroundClosure that hands the advised call back to
 * MyProductSearchFragment.applyGetBroadcastActions. run ignores its own arguments and uses the
 * fragment and join point that were stored in state when it was built.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure state order is [fragment, join point]; returns the broadcast actions the fragment listens to.
 */
public class BroadcastFiltersClosure extends AroundClosure {
    public BroadcastFiltersClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the state order; a different order fails with ClassCastException.
        return MyProductSearchFragment.applyGetBroadcastActions((MyProductSearchFragment) state[0], (JoinPoint) state[1]);
    }
}
