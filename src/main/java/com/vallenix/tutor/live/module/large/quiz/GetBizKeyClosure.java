/*
 * Resumes the getBizKey body of SingleQuizPresenter for around advice and hands its result back
 * unchanged as the proceed value.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetBizKeyClosure extends AroundClosure {
    public GetBizKeyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are 0 presenter, 1 quiz state, 2 JoinPoint; the args passed to run are not read,
        // so the values captured at construction are used.
        return SingleQuizPresenter.getBizKey_aroundBody54((SingleQuizPresenter) state[0], (SingleQuestionQuizState) state[1], (JoinPoint) state[2]);
    }
}
