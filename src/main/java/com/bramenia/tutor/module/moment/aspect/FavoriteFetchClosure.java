/*
 * AspectJ around closure that replays a fetch on MomentPraisesPresenter from its captured state,
 * ignoring run's args.
 */
package com.bramenia.tutor.module.moment.aspect;

import com.bramenia.tutor.infra.api.base.ApiClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FavoriteFetchClosure extends AroundClosure {
    public FavoriteFetchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots: presenter, cursor string, boxed int unboxed by Conversions.intValue, listener,
        // join point; the body is void, so null is returned.
        MomentPraisesPresenter.fetchBody((MomentPraisesPresenter) state[0], (String) state[1], Conversions.intValue(state[2]), (ApiClient.ResultListener) state[3], (JoinPoint) state[4]);
        return null;
    }
}
