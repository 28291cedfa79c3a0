/*
 * Lets around advice run EnglishQuizPresenter.onQuizRankShow from state, which holds the
 * presenter, then the single-question quiz state, then the join point.
 */
package com.vallenix.tutor.live.module.englishquiz;

import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizRankShowClosure extends AroundClosure {
    public QuizRankShowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Any Throwable from the call leaves run unchanged, and null is returned on success.
        EnglishQuizPresenter.onQuizRankShow((EnglishQuizPresenter) state[0], (ISingleQuestionQuizState) state[1], (JoinPoint) state[2]);
        return null;
    }
}
