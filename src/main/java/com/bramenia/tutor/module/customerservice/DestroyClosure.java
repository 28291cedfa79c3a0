/*
 * Wraps CustomerServiceFragment.onDestroy for around advice; run passes the fragment and join
 * point from state and returns null.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DestroyClosure extends AroundClosure {
    public DestroyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.onDestroy((CustomerServiceFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
