/*
 * Around-closure that calls CustomerServiceFragment.handleVoid18 with the fragment and join point
 * stored in its state, returns null, and lets any Throwable from the call propagate.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentVoidAdvice18 extends AroundClosure {
    public FragmentVoidAdvice18(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        { CustomerServiceFragment.handleVoid18((CustomerServiceFragment) state[0], (JoinPoint) state[1]); }
        return null;
    }
}
