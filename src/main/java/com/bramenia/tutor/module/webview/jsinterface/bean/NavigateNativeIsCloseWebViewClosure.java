/*
 * Lets an AspectJ around advice proceed into NavigateNativeBean.isCloseWebView_aroundBody2 and
 * hands its boolean back as an object.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NavigateNativeIsCloseWebViewClosure extends AroundClosure {
    public NavigateNativeIsCloseWebViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // run must return Object, so Conversions.booleanObject boxes the primitive flag, for
        // example true becomes a Boolean true.
        return Conversions.booleanObject(NavigateNativeBean.isCloseWebView_aroundBody2((NavigateNativeBean) state[0], (JoinPoint) state[1]));
    }
}
