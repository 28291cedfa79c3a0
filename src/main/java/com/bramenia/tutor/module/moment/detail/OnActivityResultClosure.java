/*
 * Replays the fragment's activity-result handling for around advice, unboxing the request and
 * result codes from state before calling MomentDetailFragment.onActivityResult_aroundBody4.
 */
package com.bramenia.tutor.module.moment.detail;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnActivityResultClosure extends AroundClosure {
    public OnActivityResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        int requestCode = Conversions.intValue(state[1]);
        int resultCode = Conversions.intValue(state[2]);
        // A null Intent in slot 3 casts without error and reaches the body as null.
        Intent data = (Intent) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        MomentDetailFragment.onActivityResult_aroundBody4(ajc$this, requestCode, resultCode, data, joinPoint);
        return null;
    }
}
