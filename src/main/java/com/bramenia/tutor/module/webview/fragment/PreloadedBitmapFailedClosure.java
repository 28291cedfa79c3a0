/*
 * Around-closure that, when the advice proceeds, calls PreloadedShareBitmapTarget.handleFailed
 * with the target, error drawable and join point packed by onBitmapFailed.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.drawable.Drawable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreloadedBitmapFailedClosure extends AroundClosure {
    public PreloadedBitmapFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slot order must match the array built in onBitmapFailed.
        PreloadedShareBitmapTarget.handleFailed((PreloadedShareBitmapTarget) state[0], (Drawable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
