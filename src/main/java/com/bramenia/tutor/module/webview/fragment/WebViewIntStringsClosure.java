/*
 * Runs BaseBrowserFragment.onReceivedErrorAdvice for around advice, passing the fragment, the
 * WebView, an int, two Strings and the JoinPoint from state positions 0 to 5.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebViewIntStringsClosure extends AroundClosure {
    public WebViewIntStringsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int is held boxed in the Object array and is unboxed here.
        BaseBrowserFragment.onReceivedErrorAdvice(((BaseBrowserFragment) state[0]), (WebView) state[1], Conversions.intValue(state[2]), (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
