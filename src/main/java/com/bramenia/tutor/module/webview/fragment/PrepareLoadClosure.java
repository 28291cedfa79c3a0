/*
 * AroundClosure for ShareImageLoadTarget.onPrepareLoad; run casts state slots 0 to 2 to the
 * target, placeholder drawable and join point, calls onPrepareLoadBody and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.drawable.Drawable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrepareLoadClosure extends AroundClosure {
    public PrepareLoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareImageLoadTarget.onPrepareLoadBody((ShareImageLoadTarget) state[0], (Drawable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
