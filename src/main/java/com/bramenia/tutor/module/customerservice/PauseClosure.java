/*
 * Wraps CustomerServiceFragment.onPause for around advice; run passes the fragment and join point
 * held in state.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PauseClosure extends AroundClosure {
    public PauseClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.onPause((CustomerServiceFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
