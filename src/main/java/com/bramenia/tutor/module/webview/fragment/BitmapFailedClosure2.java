/*
 * AroundClosure that TutorAspect runs for ShareImageLoadTarget.onBitmapFailed; run ignores its
 * args, casts state slots 0 to 2 to the target, error drawable and join point, calls
 * onBitmapFailedBody and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.drawable.Drawable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BitmapFailedClosure2 extends AroundClosure {
    public BitmapFailedClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareImageLoadTarget.onBitmapFailedBody((ShareImageLoadTarget) state[0], (Drawable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
