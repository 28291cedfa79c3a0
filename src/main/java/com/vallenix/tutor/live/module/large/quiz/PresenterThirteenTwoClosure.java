/*
 * Lets around advice proceed into the prepareAspect body of the nested class
 * SingleQuizPresenter$13$2.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterThirteenTwoClosure extends AroundClosure {
    public PresenterThirteenTwoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expects that nested instance in slot 0 and the JoinPoint in slot 1; null is returned
        // because the body is void.
        SingleQuizPresenter$13$2.__prepareAspect_aroundBody0((SingleQuizPresenter$13$2) state[0], (JoinPoint) state[1]);
        return null;
    }
}
