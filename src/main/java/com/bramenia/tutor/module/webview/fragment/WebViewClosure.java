/*
 * Runs BaseBrowserFragment.initShareInfoAdvice when around advice proceeds, with the fragment, the
 * WebView and the JoinPoint from state positions 0 to 2, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewClosure extends AroundClosure {
    public WebViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseBrowserFragment.initShareInfoAdvice(((BaseBrowserFragment) state[0]), (WebView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
