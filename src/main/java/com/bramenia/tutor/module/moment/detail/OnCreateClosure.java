/*
 * Lets around advice proceed into MomentDetailFragment.onCreate_aroundBody0 with the fragment,
 * saved Bundle and join point held in state slots 0 to 2.
 */
package com.bramenia.tutor.module.moment.detail;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        Bundle savedInstanceState = (Bundle) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MomentDetailFragment.onCreate_aroundBody0(ajc$this, savedInstanceState, joinPoint);
        return null;
    }
}
