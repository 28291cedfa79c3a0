/*
 * Lets around advice run EnglishQuizPresenter.getTeamId from the presenter and join point held in
 * state. The int result is boxed with Conversions.intObject for run's Object return.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetTeamIdClosure extends AroundClosure {
    public GetTeamIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(EnglishQuizPresenter.getTeamId((EnglishQuizPresenter) state[0], (JoinPoint) state[1]));
    }
}
