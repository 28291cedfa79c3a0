/*
 * Around-closure that calls CustomerServiceFragment.handleVoid19 with the fragment and join point
 * stored in its state, returns null, and lets any Throwable from the call propagate.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentVoidAdvice19 extends AroundClosure {
    public FragmentVoidAdvice19(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        { CustomerServiceFragment.handleVoid19((CustomerServiceFragment) state[0], (JoinPoint) state[1]); }
        return null;
    }
}
