/*
 * Proceeds into onSingleQuestionQuizStartRestore of SingleQuizPresenter for one
 * SingleQuestionQuizState.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleQuestionQuizRestoreClosure extends AroundClosure {
    public SingleQuestionQuizRestoreClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots are 0 presenter, 1 quiz state, 2 JoinPoint; exceptions from the body pass out
        // through run, which declares Throwable.
        SingleQuizPresenter.onSingleQuestionQuizStartRestore_aroundBody24((SingleQuizPresenter) state[0], (SingleQuestionQuizState) state[1], (JoinPoint) state[2]);
        return null;
    }
}
