/*
 * AroundClosure for ShareImageLoadTarget.onBitmapLoaded; run ignores its args, casts state slots 0
 * to 3 to the target, bitmap, load source and join point in the order onBitmapLoaded packed them,
 * calls onBitmapLoadedBody and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BitmapLoadedClosure2 extends AroundClosure {
    public BitmapLoadedClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareImageLoadTarget.onBitmapLoadedBody((ShareImageLoadTarget) state[0], (Bitmap) state[1], (Picasso.LoadedFrom) state[2], (JoinPoint) state[3]);
        return null;
    }
}
