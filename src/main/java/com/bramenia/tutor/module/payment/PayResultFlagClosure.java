/*
 * Closure that runs OpenOrderPresenter.shouldShowCommitmentAnnounceBody for the presenter and join
 * point in state slots 0 and 1, then boxes the boolean with Conversions.booleanObject.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PayResultFlagClosure extends AroundClosure {

    public PayResultFlagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(OpenOrderPresenter.shouldShowCommitmentAnnounceBody(
                (OpenOrderPresenter) state[0],
                (JoinPoint) state[1]));
    }
}
