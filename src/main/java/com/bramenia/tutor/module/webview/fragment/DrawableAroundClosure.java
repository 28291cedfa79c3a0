/*
 * When the advice proceeds, passes the stored BitmapLoadTarget, Drawable and JoinPoint, in that
 * order, to BitmapLoadTarget.bitmapFailedBody, and returns null because that body returns nothing.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.drawable.Drawable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs BitmapLoadTarget's bitmap-failed body
public class DrawableAroundClosure extends AroundClosure {
    public DrawableAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BitmapLoadTarget.bitmapFailedBody((BitmapLoadTarget) state[0], (Drawable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
