/*
 * Lets around advice run RankWrapperCallback.onError from state, which holds the wrapper callback,
 * then the Retrofit Call, then the ApiError, then the join point.
 */
package com.vallenix.tutor.live.module.englishquiz;

import com.vallenix.tutor.live.network.ApiError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class RankFailureWrapperClosure extends AroundClosure {
    public RankFailureWrapperClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The four state entries are cast in that order, and null is returned afterward.
        RankWrapperCallback.onError((RankWrapperCallback) state[0], (Call) state[1], (ApiError) state[2], (JoinPoint) state[3]);
        return null;
    }
}
