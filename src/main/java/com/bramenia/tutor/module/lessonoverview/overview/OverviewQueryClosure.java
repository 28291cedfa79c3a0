package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class OverviewQueryClosure extends AroundClosure {
    public OverviewQueryClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are aspect then join point. Whatever the target returns goes back through the
        // advice unchanged.
        return OverviewAspect.queryOverview((OverviewAspect) state[0], (JoinPoint) state[1]);
    }
}
