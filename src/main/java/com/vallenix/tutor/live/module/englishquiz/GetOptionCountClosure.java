/*
 * Lets around advice run EnglishQuizPresenter.getOptionCount, with the presenter in state[0] and
 * the join point in state[1].
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetOptionCountClosure extends AroundClosure {
    public GetOptionCountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int count is boxed with Conversions.intObject to fit run's Object return type.
        return Conversions.intObject(EnglishQuizPresenter.getOptionCount((EnglishQuizPresenter) state[0], (JoinPoint) state[1]));
    }
}
