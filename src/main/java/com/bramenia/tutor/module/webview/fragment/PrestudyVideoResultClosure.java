/*
 * Replays a captured call through WebViewInterfaceAspect.onPlayPrestudyVideoResult. It unboxes the
 * boolean in state slot one before passing it along with the receiver and join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PrestudyVideoResultClosure extends AroundClosure {
    public PrestudyVideoResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Returns null; args is not read.
        Object[] state = this.state;
        WebViewInterfaceAspect.onPlayPrestudyVideoResult((WebViewInterfaceAspect) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
