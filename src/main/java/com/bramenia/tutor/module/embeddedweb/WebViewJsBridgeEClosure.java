/*
 * Carries an intercepted call to the static ToastBridge.handleToast as an AspectJ around closure:
 * run passes the bridge, the JsBridgeBean request and the join point from its state, and returns
 * null.
 */
package com.bramenia.tutor.module.embeddedweb;

public class WebViewJsBridgeEClosure extends org.aspectj.runtime.internal.AroundClosure{

public WebViewJsBridgeEClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    EmbeddedWebView.
            ToastBridge.
                handleToast(
                        (EmbeddedWebView.ToastBridge)state[0],
                                (JsBridgeBean)state[1],
                                (org.aspectj.lang.JoinPoint)state[2]);
    return null;}
}
