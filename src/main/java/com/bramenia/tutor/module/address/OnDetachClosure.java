/*
 * run reads the fragment and join point from the state array captured at construction, ignores its
 * own args, and returns null once errorFinish has returned.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Deferred call to ChooseAddressFragment.errorFinish for around advice.
 */
public class OnDetachClosure extends AroundClosure {
    public OnDetachClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChooseAddressFragment.errorFinish((ChooseAddressFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
