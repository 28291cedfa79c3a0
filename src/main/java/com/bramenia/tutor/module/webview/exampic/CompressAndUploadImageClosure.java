/*
 * Lets AspectJ around advice resume the compress-and-upload body of WebViewImageActionHelper. The
 * constructor keeps the captured state array. run ignores the arguments it is given, unboxes the
 * progress flag from its stored Boolean, calls compressAndUploadImageImpl and always returns null.
 */
package com.bramenia.tutor.module.webview.exampic;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for WebViewImageActionHelper.compressAndUploadImage; the state layout is
 * [WebViewImageActionHelper, File, Boolean showProgress, JoinPoint].
 */
public class CompressAndUploadImageClosure extends AroundClosure {
    public CompressAndUploadImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The casts follow the slot order of the state array, so an array built in any other order
        // fails here with a ClassCastException.
        WebViewImageActionHelper.compressAndUploadImageImpl((WebViewImageActionHelper) state[0], (File) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
