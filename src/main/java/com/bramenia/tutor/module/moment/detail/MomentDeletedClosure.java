/*
 * Passes the moment id, unboxed from state slot 1 with Conversions.longValue, along with the
 * fragment and join point to MomentDetailFragment.onMomentDeleted_aroundBody64 when around advice
 * proceeds.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MomentDeletedClosure extends AroundClosure {
    public MomentDeletedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        long momentId = Conversions.longValue(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        MomentDetailFragment.onMomentDeleted_aroundBody64(ajc$this, momentId, joinPoint);
        return null;
    }
}
