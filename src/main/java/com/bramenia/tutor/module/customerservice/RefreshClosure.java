/*
 * Wraps CustomerServiceFragment.refreshData for around advice; run passes the fragment and join
 * point held in state.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshClosure extends AroundClosure {
    public RefreshClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.refreshData((CustomerServiceFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
