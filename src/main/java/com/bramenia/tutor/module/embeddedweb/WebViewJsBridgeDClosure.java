/*
 * Carries an intercepted call to the static OpenWebViewBridge.handleOpenWebView as an AspectJ
 * around closure: run passes bridge, JsBridgeBean and join point and returns null, declaring no
 * checked exceptions.
 */
package com.bramenia.tutor.module.embeddedweb;

public class WebViewJsBridgeDClosure extends org.aspectj.runtime.internal.AroundClosure{

public WebViewJsBridgeDClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    EmbeddedWebView.
            OpenWebViewBridge.
                handleOpenWebView(
                        (EmbeddedWebView.OpenWebViewBridge)state[0],
                                (JsBridgeBean)state[1],
                                (org.aspectj.lang.JoinPoint)state[2]);
    return null;}
}
