/*
 * Proceeds into syncQuestionFromBiz of SingleQuizPresenter and returns its result to the advice.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SyncQuestionFromBizClosure extends AroundClosure {
    public SyncQuestionFromBizClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots are 0 presenter, 1 quiz state, 2 JoinPoint; the result is passed through
        // unchanged.
        return SingleQuizPresenter.syncQuestionFromBiz_aroundBody50((SingleQuizPresenter) state[0], (SingleQuestionQuizState) state[1], (JoinPoint) state[2]);
    }
}
