/*
 * Resumes evalJsWithLog for AspectJ around advice from the stored WebViewInterface$29$1 instance
 * and join point.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EvalJsWithLogClosure extends AroundClosure {
    public EvalJsWithLogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The value from evalJsWithLog is returned, so proceed passes it back to the advice.
        return WebViewInterface$29$1.evalJsWithLog(
                (WebViewInterface$29$1)state[0],
                (JoinPoint)state[1]
                );
    }
}
