package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class OverviewCheckClosure extends AroundClosure {
    public OverviewCheckClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are aspect then join point. The target's result goes back through the advice
        // unchanged.
        return OverviewAspect.checkState((OverviewAspect) state[0], (JoinPoint) state[1]);
    }
}
