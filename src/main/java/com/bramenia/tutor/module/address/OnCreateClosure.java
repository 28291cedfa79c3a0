/*
 * Calls doOnCreate on the fragment at state index 0, passing the saved Bundle at index 1, which is
 * null on first creation, and the join point at index 2.
 */
package com.bramenia.tutor.module.address;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((ChooseAddressFragment) state[0]).doOnCreate((Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }

}
