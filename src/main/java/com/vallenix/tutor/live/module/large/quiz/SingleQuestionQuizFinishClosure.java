/*
 * Proceeds into onSingleQuestionQuizFinish of SingleQuizPresenter for around advice.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleQuestionQuizFinishClosure extends AroundClosure {
    public SingleQuestionQuizFinishClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Presenter in slot 0, JoinPoint in slot 1; run declares Throwable and returns null for
        // the void body.
        SingleQuizPresenter.onSingleQuestionQuizFinish_aroundBody28((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
