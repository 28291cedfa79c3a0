/*
 * Lets around advice reach CustomerServiceFragment.isActive; run takes the fragment and join point
 * from state and returns the boolean boxed through Conversions.booleanObject.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanStateClosure extends AroundClosure {
    public BooleanStateClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[]) this.state);
        return Conversions.booleanObject(CustomerServiceFragment.isActive((CustomerServiceFragment) state[0], (JoinPoint) state[1]));
    }
}
