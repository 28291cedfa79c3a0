/*
 * Around-closure that runs PreloadedShareBitmapTarget.handlePrepare, an empty body, with the state
 * packed by onPrepareLoad, so only the advice itself has any effect.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.drawable.Drawable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreloadedPrepareLoadClosure extends AroundClosure {
    public PreloadedPrepareLoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PreloadedShareBitmapTarget.handlePrepare((PreloadedShareBitmapTarget) state[0], (Drawable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
