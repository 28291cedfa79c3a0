/*
 * Runs WebViewAspect.intGetterBody for the around advice and returns its int boxed.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebViewIntGetterClosure extends AroundClosure {
    public WebViewIntGetterClosure(Object[] args) {
        super(args);
    }

    /**
     * State has only the aspect and the join point, since the body takes no other arguments;
     * Conversions.intObject boxes the int for the Object return.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(WebViewAspect.intGetterBody((WebViewAspect) state[0], (JoinPoint) state[1]));
    }
}
