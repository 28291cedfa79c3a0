/*
 * Around-closure that calls CustomerServiceFragment.handleVoid05 with the fragment and join point
 * from state slots 0 and 1, ignoring run's own argument and returning null.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentVoidAdvice05 extends AroundClosure {
    public FragmentVoidAdvice05(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        { CustomerServiceFragment.handleVoid05((CustomerServiceFragment) state[0], (JoinPoint) state[1]); }
        return null;
    }
}
