/*
 * Runs WebViewAspect.pageStartedBody when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.graphics.Bitmap;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PageStartedClosure extends AroundClosure {
    public PageStartedClosure(Object[] args) {
        super(args);
    }

    /**
     * State order: aspect, WebView, String, Bitmap, join point; a null in any slot passes its cast
     * unchanged into the body.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.pageStartedBody((WebViewAspect) state[0], (WebView) state[1], (String) state[2], (Bitmap) state[3], (JoinPoint) state[4]);
        return null;
    }
}
