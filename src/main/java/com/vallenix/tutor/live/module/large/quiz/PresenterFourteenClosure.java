/*
 * Lets around advice proceed into the prepareAspect body of the nested class
 * SingleQuizPresenter$14.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterFourteenClosure extends AroundClosure {
    public PresenterFourteenClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds that nested instance and slot 1 the JoinPoint; the body is void, so null is
        // returned.
        SingleQuizPresenter$14.__prepareAspect_aroundBody0((SingleQuizPresenter$14) state[0], (JoinPoint) state[1]);
        return null;
    }
}
