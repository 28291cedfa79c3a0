/*
 * An AspectJ around closure that forwards four saved state entries to ShareImageTarget.a. It
 * returns null, not any result of that call.
 */
package com.bramenia.tutor.module.webview.share;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BitmapLoadedClosure extends AroundClosure {
    public BitmapLoadedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state needs at least four entries: target, Bitmap, Picasso.LoadedFrom and JoinPoint. A
        // shorter array throws ArrayIndexOutOfBoundsException.
        ShareImageTarget.a((ShareImageTarget) state[0], (Bitmap) state[1], (Picasso.LoadedFrom) state[2], (JoinPoint) state[3]);
        return null;
    }
}
