/*
 * Lets AspectJ advice around a successful quiz response resume into
 * SingleQuizPresenter$4.handleQuizSuccessBody.
 */
package com.vallenix.tutor.live.module.large.quiz;

import okhttp3.ResponseBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class HandleQuizSuccessClosure extends AroundClosure {
    public HandleQuizSuccessClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The state array holds the instance, the Retrofit Call, the raw OkHttp ResponseBody and
        // the join point, cast in that order.
        SingleQuizPresenter$4.handleQuizSuccessBody((SingleQuizPresenter$4) state[0], (Call) state[1], (ResponseBody) state[2], (JoinPoint) state[3]);
        return null;
    }
}
