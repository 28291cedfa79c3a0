/*
 * Lets AspectJ around advice run EnglishQuizPresenter.getCorrectOptionIndex, with the presenter in
 * state[0] and the join point in state[1].
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetCorrectOptionIndexClosure extends AroundClosure {
    public GetCorrectOptionIndexClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.intObject boxes the int index because run must return an Object.
        return Conversions.intObject(EnglishQuizPresenter.getCorrectOptionIndex((EnglishQuizPresenter) state[0], (JoinPoint) state[1]));
    }
}
