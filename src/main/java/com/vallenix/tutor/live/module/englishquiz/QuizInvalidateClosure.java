/*
 * Lets around advice run EnglishQuizPresenter.onQuizInvalidate with the presenter in state[0] and
 * the join point in state[1], letting any Throwable escape run.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizInvalidateClosure extends AroundClosure {
    public QuizInvalidateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        EnglishQuizPresenter.onQuizInvalidate((EnglishQuizPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
