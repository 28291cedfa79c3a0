/*
 * Lets around advice run EnglishQuizPresenter.inflateOptions from the presenter, an int and the
 * join point stored in state.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InflateOptionsClosure extends AroundClosure {
    public InflateOptionsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.intValue unwraps the boxed int in state[1] before the call, and null is
        // returned.
        EnglishQuizPresenter.inflateOptions((EnglishQuizPresenter) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
