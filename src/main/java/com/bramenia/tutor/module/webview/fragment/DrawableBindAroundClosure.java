/*
 * Passes the stored BitmapLoadTarget, Drawable and JoinPoint to BitmapLoadTarget.prepareLoadBody
 * when the advice proceeds, then returns null; the state array must keep that order or the casts
 * fail.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.drawable.Drawable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs BitmapLoadTarget's prepare-load body
public class DrawableBindAroundClosure extends AroundClosure {
    public DrawableBindAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BitmapLoadTarget.prepareLoadBody((BitmapLoadTarget) state[0], (Drawable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
