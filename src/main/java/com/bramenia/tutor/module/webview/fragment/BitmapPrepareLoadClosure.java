/*
 * Around-closure that forwards the state packed by ShareBitmapTarget.onPrepareLoad to
 * handlePrepare, whose body is empty, so proceeding only lets the advice itself run.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.drawable.Drawable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BitmapPrepareLoadClosure extends AroundClosure {
    public BitmapPrepareLoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareBitmapTarget.handlePrepare((ShareBitmapTarget) state[0], (Drawable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
