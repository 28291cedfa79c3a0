/*
 * Resumes the advised OverviewAspect.loadData call. run unboxes the stored int and passes the
 * String, the int, the ApiCallback and the join point back in the order they were captured.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.retrofit.ApiCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Calls the original body of the advised method with the captured state.
public class OverviewLoadClosure extends AroundClosure {
    public OverviewLoadClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 holds the int in boxed form, and Conversions.intValue unboxes it before the call.
        OverviewAspect.loadData((OverviewAspect) state[0], (String) state[1], Conversions.intValue(state[2]), (ApiCallback) state[3], (JoinPoint) state[4]);
        return null;
    }
}
