/*
 * Forwards a captured add-to-cart call to WebViewInterfaceAspect.addToCart, using the receiver,
 * AddToCartBean and join point held in the state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.AddToCartBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddToCartClosure extends AroundClosure {
    public AddToCartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args parameter is ignored; only the state captured at construction is used, and null
        // is always returned.
        Object[] state = this.state;
        WebViewInterfaceAspect.addToCart((WebViewInterfaceAspect) state[0], (AddToCartBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
