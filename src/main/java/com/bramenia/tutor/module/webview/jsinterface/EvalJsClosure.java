/*
 * Lets AspectJ around advice resume evalJs_aroundBody126 from four stored slots: WebViewInterface
 * target, script string, Object array of values and join point.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EvalJsClosure extends AroundClosure {
    public EvalJsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The array must keep exactly that four-slot order; the join point sits last at index 3,
        // not index 2 as in the two-argument closures.
        Object[] state = this.state;
        WebViewInterface.evalJs_aroundBody126(
                (com.bramenia.tutor.module.webview.jsinterface.WebViewInterface)state[0],
                (java.lang.String)state[1],
                (java.lang.Object[])state[2],
                (JoinPoint)state[3]
                );
        return null;
    }
}
