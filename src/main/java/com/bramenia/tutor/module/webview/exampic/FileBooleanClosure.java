/*
 * Closure whose state is a WebViewImageActionHelper, a File, a boxed boolean and a join point. It
 * unboxes the flag with Conversions.booleanValue, passes all four to compressAndUploadImageImpl
 * and returns null.
 */
package com.bramenia.tutor.module.webview.exampic;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FileBooleanClosure extends AroundClosure {
    public FileBooleanClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebViewImageActionHelper.compressAndUploadImageImpl(
                (WebViewImageActionHelper) state[0],
                (File) state[1],
                Conversions.booleanValue(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
