/*
 * Runs BaseBrowserFragment.onPageFinishedAdvice when around advice proceeds, with the fragment,
 * the WebView, a String and the JoinPoint from the stored state, and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewStringClosure extends AroundClosure {
    public WebViewStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseBrowserFragment.onPageFinishedAdvice(((BaseBrowserFragment) state[0]), (WebView) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
