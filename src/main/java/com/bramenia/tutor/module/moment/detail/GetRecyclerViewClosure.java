/*
 * Invokes MomentDetailFragment.getRecyclerView_aroundBody56 with the fragment and join point taken
 * from state, returning its result unchanged to the around advice.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetRecyclerViewClosure extends AroundClosure {
    public GetRecyclerViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        return MomentDetailFragment.getRecyclerView_aroundBody56(ajc$this, joinPoint);
    }
}
