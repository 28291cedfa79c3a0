/*
 * Runs MomentDetailFragment.initViews_aroundBody0 for around advice with the fragment and join
 * point from state slots 0 and 1, returning null afterwards.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitViewsClosure extends AroundClosure {
    public InitViewsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        MomentDetailFragment.initViews_aroundBody0(ajc$this, joinPoint);
        return null;
    }
}
