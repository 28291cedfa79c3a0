/*
 * Around-closure that calls CustomerServiceFragment.handleBoolean01 with the fragment and join
 * point from its state, boxing the primitive result with Conversions.booleanObject because run
 * must return Object.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FragmentBooleanAdvice01 extends AroundClosure {
    public FragmentBooleanAdvice01(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(CustomerServiceFragment.handleBoolean01((CustomerServiceFragment) state[0], (JoinPoint) state[1]));
    }
}
