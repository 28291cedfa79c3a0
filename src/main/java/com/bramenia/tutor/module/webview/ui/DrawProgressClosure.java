/*
 * Runs CommonBrowserProgressView.drawProgressBody for an around advice. The view, the Canvas to
 * draw on and the JoinPoint are read from state slots 0, 1 and 2, and run then returns null.
 */
package com.bramenia.tutor.module.webview.ui;

import android.graphics.Canvas;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DrawProgressClosure extends AroundClosure {
    public DrawProgressClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonBrowserProgressView  bean = (CommonBrowserProgressView) state[0];
        Canvas canvas = (Canvas) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        CommonBrowserProgressView.drawProgressBody(bean, canvas, thiz);
        return null;
    }
}
