/*
 * Wraps CustomerServiceFragment.init for around advice; run passes the fragment and join point
 * held in state.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitClosure extends AroundClosure {
    public InitClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.init((CustomerServiceFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
