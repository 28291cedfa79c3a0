/*
 * Runs CommonBrowserProgressView.drawOverlayBody for an around advice. The view, the Canvas and
 * the JoinPoint come from state slots 0, 1 and 2, in that order.
 */
package com.bramenia.tutor.module.webview.ui;

import android.graphics.Canvas;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DrawOverlayClosure extends AroundClosure {
    public DrawOverlayClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonBrowserProgressView  bean = (CommonBrowserProgressView) state[0];
        Canvas canvas = (Canvas) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        CommonBrowserProgressView.drawOverlayBody(bean, canvas, thiz);
        // Nothing from the drawing body reaches the advice, because run returns null.
        return null;
    }
}
