/*
 * Lets around advice proceed into MomentDetailFragment.setMomentId_aroundBody34 with the fragment
 * and join point from state, returning null since the body yields nothing.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetMomentIdClosure extends AroundClosure {
    public SetMomentIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        MomentDetailFragment.setMomentId_aroundBody34(ajc$this, joinPoint);
        return null;
    }
}
