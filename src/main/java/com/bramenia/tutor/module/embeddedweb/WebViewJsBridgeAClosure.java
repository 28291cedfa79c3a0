/*
 * Carries an intercepted call to the static GetUserInfoBridge.handleGetUserInfo as an AspectJ
 * around closure: run passes the bridge instance, the JsBridgeBean request and the join point, in
 * that order, and returns null.
 */
package com.bramenia.tutor.module.embeddedweb;

public class WebViewJsBridgeAClosure extends org.aspectj.runtime.internal.AroundClosure{

public WebViewJsBridgeAClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    EmbeddedWebView.
            GetUserInfoBridge.
                handleGetUserInfo(
                        (EmbeddedWebView.GetUserInfoBridge)state[0],
                                (JsBridgeBean)state[1],
                                (org.aspectj.lang.JoinPoint)state[2]);
    return null;}
}
