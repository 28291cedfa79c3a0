/*
 * Resumes getQuestionFromBiz of SingleQuizPresenter for around advice; run declares Throwable, so
 * any exception the body throws propagates to the advice.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.interfaces.callback.QuestionLoadCallback;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetQuestionFromBizClosure extends AroundClosure {
    public GetQuestionFromBizClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots are 0 presenter, 1 quiz state, 2 boxed int read through Conversions.intValue (null
        // gives 0), 3 load callback, 4 JoinPoint.
        SingleQuizPresenter.getQuestionFromBiz_aroundBody52((SingleQuizPresenter) state[0], (SingleQuestionQuizState) state[1], Conversions.intValue(state[2]), (QuestionLoadCallback) state[3], (JoinPoint) state[4]);
        return null;
    }
}
