/*
 * Resumes onSingleQuestionQuizRankClose of SingleQuizPresenter, which takes no arguments.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleQuestionQuizRankCloseClosure extends AroundClosure {
    public SingleQuestionQuizRankCloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the presenter and slot 1 the JoinPoint; the void body leaves null as the
        // result.
        SingleQuizPresenter.onSingleQuestionQuizRankClose_aroundBody34((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
