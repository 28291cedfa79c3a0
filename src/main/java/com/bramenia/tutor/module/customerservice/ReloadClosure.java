/*
 * Wraps CustomerServiceFragment.reload for around advice; run passes the fragment and join point
 * held in state.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReloadClosure extends AroundClosure {
    public ReloadClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.reload((CustomerServiceFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
