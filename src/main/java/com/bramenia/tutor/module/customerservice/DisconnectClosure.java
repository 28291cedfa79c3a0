/*
 * Wraps CustomerServiceFragment.onDisconnect for around advice; run reads the fragment and join
 * point from state and returns null.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DisconnectClosure extends AroundClosure {
    public DisconnectClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.onDisconnect((CustomerServiceFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
