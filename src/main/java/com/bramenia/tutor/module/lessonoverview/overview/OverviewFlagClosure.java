package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Calls the original body of the advised method with the captured state.
public class OverviewFlagClosure extends AroundClosure {
    public OverviewFlagClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target returns a primitive boolean, which is boxed so that run can return it as an
        // Object.
        return Conversions.booleanObject(OverviewAspect.readFlag((OverviewAspect) state[0], (JoinPoint) state[1]));
    }
}
