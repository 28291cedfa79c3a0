/*
 * Around-closure whose run passes the target, loaded bitmap, load source and join point packed by
 * ShareBitmapTarget.onBitmapLoaded to ShareBitmapTarget.handleLoaded.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BitmapLoadedClosure extends AroundClosure {
    public BitmapLoadedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The casts assume the four-slot order built in onBitmapLoaded, and a reordered array
        // fails with ClassCastException.
        ShareBitmapTarget.handleLoaded((ShareBitmapTarget) state[0], (Bitmap) state[1], (Picasso.LoadedFrom) state[2], (JoinPoint) state[3]);
        return null;
    }
}
