/*
 * Lets around advice reach CustomerServiceFragment.isReady; run passes the fragment and join point
 * from state and boxes the boolean result with Conversions.booleanObject.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanResultClosure extends AroundClosure {
    public BooleanResultClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        return Conversions.booleanObject(CustomerServiceFragment.isReady((CustomerServiceFragment) state[0], (JoinPoint) state[1]));
    }
}
