/*
 * Around-closure that calls CustomerServiceFragment.handleVoid07 with the fragment and join point
 * from state slots 0 and 1, ignoring run's own argument and returning null.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentVoidAdvice07 extends AroundClosure {
    public FragmentVoidAdvice07(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        { CustomerServiceFragment.handleVoid07((CustomerServiceFragment) state[0], (JoinPoint) state[1]); }
        return null;
    }
}
