/*
 * Around-closure that forwards the fragment, the two Strings in state slots 1 and 2, and the join
 * point to CustomerServiceFragment.handleStringPair, returning null.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringPairAdvice extends AroundClosure {
    public StringPairAdvice(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        { CustomerServiceFragment.handleStringPair((CustomerServiceFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]); }
        return null;
    }
}
