/*
 * Lets around advice run EnglishQuizPresenter.quizStateAfterING with the presenter in state[0] and
 * the join point in state[1].
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizStateAfterIngClosure extends AroundClosure {
    public QuizStateAfterIngClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean answer is boxed with Conversions.booleanObject because run returns an
        // Object.
        return Conversions.booleanObject(EnglishQuizPresenter.quizStateAfterING((EnglishQuizPresenter) state[0], (JoinPoint) state[1]));
    }
}
