/*
 * Lets AspectJ around advice resume the addToCart body: the constructor keeps the WebViewInterface
 * target, string argument and join point, and run replays them in that order.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddToCartClosure extends AroundClosure {
    public AddToCartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebViewInterface.addToCart_aroundBody112(
                (com.bramenia.tutor.module.webview.jsinterface.WebViewInterface)state[0],
                (java.lang.String)state[1],
                (JoinPoint)state[2]
                );
        // Nothing from the call is handed back, so proceed yields null to the advice.
        return null;
    }
}
