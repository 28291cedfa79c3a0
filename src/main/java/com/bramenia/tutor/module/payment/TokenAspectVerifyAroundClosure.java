/*
 * Lets AspectJ around advice proceed into EarnestOrderPresenter.shouldShowCommitmentAnnounceCheck;
 * state holds the presenter at index 0 and the join point at index 1.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TokenAspectVerifyAroundClosure extends AroundClosure {
    public TokenAspectVerifyAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean is boxed because run must return Object; the args parameter is not read.
        return Conversions.booleanObject(EarnestOrderPresenter.shouldShowCommitmentAnnounceCheck((EarnestOrderPresenter) state[0], (JoinPoint) state[1]));
    }
}
