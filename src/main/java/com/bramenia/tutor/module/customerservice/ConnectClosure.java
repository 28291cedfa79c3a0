/*
 * Wraps CustomerServiceFragment.onConnect for around advice; run passes the fragment and join
 * point from state and returns null.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConnectClosure extends AroundClosure {
    public ConnectClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.onConnect((CustomerServiceFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
