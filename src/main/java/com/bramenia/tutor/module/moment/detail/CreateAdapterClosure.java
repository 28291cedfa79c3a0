/*
 * Invokes MomentDetailFragment.createAdapter_aroundBody48 with the fragment and join point saved
 * in state, returning whatever it yields to the around advice that called proceed.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateAdapterClosure extends AroundClosure {
    public CreateAdapterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        return MomentDetailFragment.createAdapter_aroundBody48(ajc$this, joinPoint);
    }
}
