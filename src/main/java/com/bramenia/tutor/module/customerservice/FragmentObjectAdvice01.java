/*
 * Around-closure that passes the fragment and join point held in its state to
 * CustomerServiceFragment.handleObject01 and returns that result unchanged.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentObjectAdvice01 extends AroundClosure {
    public FragmentObjectAdvice01(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return CustomerServiceFragment.handleObject01((CustomerServiceFragment) state[0], (JoinPoint) state[1]);
    }
}
