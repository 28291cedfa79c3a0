/*
 * Holds a RenderProcessAspect, the WebView, a String, a Bitmap and the join point, and when the
 * advice proceeds passes all five in that order to RenderProcessAspect.handlePageStarted,
 * returning null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs RenderProcessAspect's page-started body
public class WebViewPageAroundClosure extends AroundClosure {
    public WebViewPageAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        RenderProcessAspect.handlePageStarted((RenderProcessAspect) state[0], (WebView) state[1], (String) state[2], (Bitmap) state[3], (JoinPoint) state[4]);
        return null;
    }
}
