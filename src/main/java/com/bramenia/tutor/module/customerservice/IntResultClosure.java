/*
 * Lets around advice reach CustomerServiceFragment.getStatusCode; run passes the fragment and join
 * point and boxes the int result with Conversions.intObject.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultClosure extends AroundClosure {
    public IntResultClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        return Conversions.intObject(CustomerServiceFragment.getStatusCode((CustomerServiceFragment) state[0], (JoinPoint) state[1]));
    }
}
