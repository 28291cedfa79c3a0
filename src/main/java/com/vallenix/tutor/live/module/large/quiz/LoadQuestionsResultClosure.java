/*
 * Around-advice closure that passes a Retrofit call and its Map result to
 * MultiQuizPresenter$4$1.handleResult.
 */
package com.vallenix.tutor.live.module.large.quiz;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class LoadQuestionsResultClosure extends AroundClosure {
    public LoadQuestionsResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order is [handler, call, result map, joinPoint]; the map is handed on as a raw
        // type.
        MultiQuizPresenter$4$1.handleResult((MultiQuizPresenter$4$1) this.state[0], (Call) this.state[1], (Map) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
