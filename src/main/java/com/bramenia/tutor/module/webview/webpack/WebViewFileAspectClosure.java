/*
 * AspectJ around-advice closure. run passes the captured ZipFileFilter, the File to test and the
 * join point to WebPackFiles.ZipFileFilter.acceptBody. It boxes the boolean result with
 * Conversions.booleanObject because run returns an Object.
 */
package com.bramenia.tutor.module.webview.webpack;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebViewFileAspectClosure extends AroundClosure {
    public WebViewFileAspectClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(WebPackFiles.ZipFileFilter.acceptBody((WebPackFiles.ZipFileFilter) state[0], (File) state[1], (JoinPoint) state[2]));
    }
}
