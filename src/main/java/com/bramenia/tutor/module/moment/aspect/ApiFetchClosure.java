/*
 * AspectJ around closure whose run ignores its args and replays a call to
 * MomentApiAspect.fetchBody from the state array captured at construction.
 */
package com.bramenia.tutor.module.moment.aspect;

import com.bramenia.tutor.infra.api.base.ApiClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ApiFetchClosure extends AroundClosure {
    public ApiFetchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots must keep this order: aspect, cursor string, boxed int, listener, join point; the
        // body is void, so run returns null.
        MomentApiAspect.fetchBody((MomentApiAspect) state[0], (String) state[1], Conversions.intValue(state[2]), (ApiClient.ResultListener) state[3], (JoinPoint) state[4]);
        return null;
    }
}
