/*
 * Around-closure that calls CustomerServiceFragment.handleVoid06 with the fragment and join point
 * from state slots 0 and 1, ignoring run's own argument and returning null.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentVoidAdvice06 extends AroundClosure {
    public FragmentVoidAdvice06(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        { CustomerServiceFragment.handleVoid06((CustomerServiceFragment) state[0], (JoinPoint) state[1]); }
        return null;
    }
}
