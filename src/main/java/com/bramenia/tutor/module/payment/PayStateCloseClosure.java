/*
 * Closure that calls CMBPayFragment.showConfirmCancelPayDialogAspect with the fragment and join
 * point from state slots 0 and 1, then returns null.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayStateCloseClosure extends AroundClosure {

    public PayStateCloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CMBPayFragment.showConfirmCancelPayDialogAspect((CMBPayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
