/*
 * Lets AspectJ around advice resume evalJs_aroundBody128 from five stored slots: WebViewInterface
 * target, three strings and the join point.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EvalJsWithExtraClosure extends AroundClosure {
    public EvalJsWithExtraClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The three string slots are passed positionally at indexes 1 to 3, so swapping them at
        // construction silently changes which parameter each string fills.
        Object[] state = this.state;
        WebViewInterface.evalJs_aroundBody128(
                (com.bramenia.tutor.module.webview.jsinterface.WebViewInterface)state[0],
                (java.lang.String)state[1],
                (java.lang.String)state[2],
                (java.lang.String)state[3],
                (JoinPoint)state[4]
                );
        return null;
    }
}
