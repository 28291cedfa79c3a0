/*
 * Around-closure that unpacks the target, bitmap, load source and join point saved by
 * PreloadedShareBitmapTarget.onBitmapLoaded and runs handleLoaded with them.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreloadedBitmapLoadedClosure extends AroundClosure {
    public PreloadedBitmapLoadedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Returns null, so the advice gets nothing back from proceeding, and onBitmapLoaded
        // ignores the advice's result anyway.
        PreloadedShareBitmapTarget.handleLoaded((PreloadedShareBitmapTarget) state[0], (Bitmap) state[1], (Picasso.LoadedFrom) state[2], (JoinPoint) state[3]);
        return null;
    }
}
