/*
 * Invokes MomentDetailFragment.getLoadingView_aroundBody70 with the fragment and join point from
 * state and returns its result to the advice that called proceed.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetLoadingViewClosure extends AroundClosure {
    public GetLoadingViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        return MomentDetailFragment.getLoadingView_aroundBody70(ajc$this, joinPoint);
    }
}
