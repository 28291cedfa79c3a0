/*
 * Around-closure whose run forwards the target, error drawable and join point packed by
 * ShareBitmapTarget.onBitmapFailed to ShareBitmapTarget.handleFailed.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.drawable.Drawable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BitmapFailedClosure extends AroundClosure {
    public BitmapFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // run ignores args, and the state order must match the array built in onBitmapFailed.
        ShareBitmapTarget.handleFailed((ShareBitmapTarget) state[0], (Drawable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
