/*
 * Stores a BitmapLoadTarget, the loaded Bitmap, its Picasso.LoadedFrom value and the JoinPoint,
 * and when the advice proceeds passes all four, in that order, to
 * BitmapLoadTarget.bitmapLoadedBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs BitmapLoadTarget's bitmap-loaded body
public class BitmapLoadedAroundClosure extends AroundClosure {
    public BitmapLoadedAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // run ignores its own args and reads only the array captured by the constructor.
        Object[] state = this.state;
        BitmapLoadTarget.bitmapLoadedBody((BitmapLoadTarget) state[0], (Bitmap) state[1], (Picasso.LoadedFrom) state[2], (JoinPoint) state[3]);
        return null;
    }
}
