/*
 * Around-closure that forwards the fragment, String and join point from state slots 0 to 2 to
 * CustomerServiceFragment.handleString02, returning null and letting any Throwable propagate.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentStringAdvice02 extends AroundClosure {
    public FragmentStringAdvice02(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        { CustomerServiceFragment.handleString02((CustomerServiceFragment) state[0], (String) state[1], (JoinPoint) state[2]); }
        return null;
    }
}
