/*
 * Carries the arguments captured by requestPage so the aspect can invoke requestPageBody. The
 * state order is presenter, cursor, boxed limit, listener and join point.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import com.bramenia.tutor.infra.api.base.ApiClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that runs the original requestPage body.
public class FetchDataClosure extends AroundClosure {
    public FetchDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The limit was boxed by Conversions.intObject and is unboxed here. The body returns
        // nothing, hence null.
        HiddenProductListPresenter.requestPageBody((HiddenProductListPresenter) state[0], (String) state[1], Conversions.intValue(state[2]), (ApiClient.ResultListener) state[3], (JoinPoint) state[4]);
        return null;
    }
}
