/*
 * Runs CaptureAction.CaptureRunnable.captureWebView on the stored runnable and join point for the
 * around advice.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoArgBodyClosure extends AroundClosure {
    public NoArgBodyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Only the runnable and its join point are stored, since captureWebView receives nothing
        // else here.
        CaptureAction.CaptureRunnable.captureWebView(
                (CaptureAction.CaptureRunnable) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
