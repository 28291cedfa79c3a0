/*
 * Resumes the advised page-finished handling. run reads the RenderProcessAspect instance, the
 * WebView, the URL string and the join point from four state slots, passes them to
 * handlePageFinished and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewLoadUrlClosure extends AroundClosure {
    public WebViewLoadUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        RenderProcessAspect webViewLoadAspect = (RenderProcessAspect) this.state[0];
        WebView webView = (WebView) this.state[1];
        String url = (String) this.state[2];
        JoinPoint link = (JoinPoint) this.state[3];
        RenderProcessAspect.handlePageFinished(webViewLoadAspect, webView, url, link);
        return null;
    }
}
