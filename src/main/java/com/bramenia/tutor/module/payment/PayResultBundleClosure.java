/*
 * Closure that calls OpenOrderPresenter.onCreateBody with the presenter, saved-state bundle and
 * join point from constructor state slots 0 to 2, then returns null to the aspect.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayResultBundleClosure extends AroundClosure {

    public PayResultBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenOrderPresenter.onCreateBody(
                (OpenOrderPresenter) state[0],
                (Bundle) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
