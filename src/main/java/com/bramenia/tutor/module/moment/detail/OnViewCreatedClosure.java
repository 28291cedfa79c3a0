/*
 * Forwards the View and saved Bundle, together with the fragment and join point, from state to
 * MomentDetailFragment.onViewCreated_aroundBody8 when around advice proceeds.
 */
package com.bramenia.tutor.module.moment.detail;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewCreatedClosure extends AroundClosure {
    public OnViewCreatedClosure(Object[] args) {
        super(args);
    }

    /**
     * Declaring Throwable lets any exception from the body pass out through proceed to the advice.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        View view = (View) state[1];
        Bundle savedInstanceState = (Bundle) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        MomentDetailFragment.onViewCreated_aroundBody8(ajc$this, view, savedInstanceState, joinPoint);
        return null;
    }
}
