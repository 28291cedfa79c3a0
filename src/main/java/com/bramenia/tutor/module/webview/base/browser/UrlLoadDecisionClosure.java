/*
 * Runs WebViewAspect.urlLoadDecisionBody for the around advice and returns its boolean boxed.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UrlLoadDecisionClosure extends AroundClosure {
    public UrlLoadDecisionClosure(Object[] args) {
        super(args);
    }

    /**
     * Conversions.booleanObject boxes the decision because run returns Object; state is aspect,
     * WebView, the String argument, then join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(WebViewAspect.urlLoadDecisionBody((WebViewAspect) state[0], (WebView) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
