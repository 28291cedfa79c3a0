/*
 * Lets AspectJ advice around a failed rank fetch resume into
 * SingleQuizPresenterClosure8.onHttpFetchErrorAdvice with the ApiError captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.network.ApiError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowRankErrorClosure extends AroundClosure {
    public ShowRankErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds the instance, the ApiError and the join point, cast in that order.
        SingleQuizPresenterClosure8.onHttpFetchErrorAdvice((SingleQuizPresenterClosure8) state[0], (ApiError) state[1], (JoinPoint) state[2]);
        return null;
    }
}
