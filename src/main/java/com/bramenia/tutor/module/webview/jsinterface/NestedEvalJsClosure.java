/*
 * Resumes evalJs on WebViewInterface$28$1 for AspectJ around advice from the stored instance and
 * join point.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NestedEvalJsClosure extends AroundClosure {
    public NestedEvalJsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The value from evalJs is returned, so proceed passes it back to the advice.
        return WebViewInterface$28$1.evalJs(
                (WebViewInterface$28$1)state[0],
                (JoinPoint)state[1]
                );
    }
}
