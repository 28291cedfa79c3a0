/*
 * Same shape as the clear closure, but it calls the Drawable overload of ShareImageTarget.a. The
 * static cast types decide which overload is used.
 */
package com.bramenia.tutor.module.webview.share;

import android.graphics.drawable.Drawable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DrawableSetClosure extends AroundClosure {
    public DrawableSetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Drawable cast picks this three-argument overload over the four-argument Bitmap one.
        ShareImageTarget.a((ShareImageTarget) state[0], (Drawable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
