/*
 * Runs WebViewAspect.scaleChangedBody when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ScaleChangedClosure extends AroundClosure {
    public ScaleChangedClosure(Object[] args) {
        super(args);
    }

    /**
     * state[2] and state[3] hold the two float arguments boxed and are unboxed by
     * Conversions.floatValue in that order; the aspect comes first and the join point last.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.scaleChangedBody((WebViewAspect) state[0], (WebView) state[1], Conversions.floatValue(state[2]), Conversions.floatValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
