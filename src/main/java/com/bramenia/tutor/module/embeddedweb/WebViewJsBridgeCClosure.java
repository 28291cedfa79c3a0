/*
 * Carries an intercepted call to the static LoginBridge.handleLogin as an AspectJ around closure:
 * run passes the bridge instance, JsBridgeBean and join point from state slots 0 to 2 and returns
 * null.
 */
package com.bramenia.tutor.module.embeddedweb;

public class WebViewJsBridgeCClosure extends org.aspectj.runtime.internal.AroundClosure{

public WebViewJsBridgeCClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    EmbeddedWebView.
            LoginBridge.
                handleLogin(
                        (EmbeddedWebView.LoginBridge)state[0],
                                (JsBridgeBean)state[1],
                                (org.aspectj.lang.JoinPoint)state[2]);
    return null;}
}
