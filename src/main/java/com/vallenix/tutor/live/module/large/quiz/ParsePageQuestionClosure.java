/*
 * Carries around advice into parsePageQuestionFromBizResponseBody of SingleQuizPresenter with an
 * OkHttp ResponseBody, returning the body's result.
 */
package com.vallenix.tutor.live.module.large.quiz;

import okhttp3.ResponseBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParsePageQuestionClosure extends AroundClosure {
    public ParsePageQuestionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are 0 presenter, 1 ResponseBody, 2 JoinPoint.
        return SingleQuizPresenter.parsePageQuestionFromBizResponseBody_aroundBody56((SingleQuizPresenter) state[0], (ResponseBody) state[1], (JoinPoint) state[2]);
    }
}
