/*
 * Closure whose run passes the URL in slot 0 and the join point in slot 1 to
 * WebViewHelper.decorateUrl and returns the string.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.runtime.internal.AroundClosure;

public class DecorateUrlClosure extends AroundClosure {

    public DecorateUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        return WebViewHelper.decorateUrl((String)state2[0], (org.aspectj.lang.JoinPoint)state2[1]);
    }
}
