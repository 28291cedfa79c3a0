/*
 * Lets around advice run RankCallback.onError from state, which holds the callback, then the
 * Retrofit Call, then the ApiError, then the join point.
 */
package com.vallenix.tutor.live.module.englishquiz;

import com.vallenix.tutor.live.network.ApiError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class RankFailureClosure extends AroundClosure {
    public RankFailureClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The raw Call is passed unchecked, and null is returned since the handler yields nothing.
        RankCallback.onError((RankCallback) state[0], (Call) state[1], (ApiError) state[2], (JoinPoint) state[3]);
        return null;
    }
}
