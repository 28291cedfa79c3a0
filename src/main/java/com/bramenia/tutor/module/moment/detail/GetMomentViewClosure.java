/*
 * Lets around advice proceed into MomentDetailFragment.getMomentView_aroundBody58, using the
 * fragment and join point from state and returning the body's result.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetMomentViewClosure extends AroundClosure {
    public GetMomentViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        return MomentDetailFragment.getMomentView_aroundBody58(ajc$this, joinPoint);
    }
}
