/*
 * Lets around advice run EnglishQuizPresenter.onQuizIng with the presenter and join point from
 * state. Throwables pass straight out of run.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizIngClosure extends AroundClosure {
    public QuizIngClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        EnglishQuizPresenter.onQuizIng((EnglishQuizPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
