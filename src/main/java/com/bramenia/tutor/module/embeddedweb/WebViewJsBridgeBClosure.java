/*
 * Carries an intercepted call to the static HeightRatioBridge.handleHeightRatio as an AspectJ
 * around closure: run passes the bridge, the JsBridgeBean and the join point from state, and any
 * Throwable passes through.
 */
package com.bramenia.tutor.module.embeddedweb;

public class WebViewJsBridgeBClosure extends org.aspectj.runtime.internal.AroundClosure{

public WebViewJsBridgeBClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    EmbeddedWebView.
            HeightRatioBridge.
                handleHeightRatio(
                        (EmbeddedWebView.HeightRatioBridge)state[0],
                                (JsBridgeBean)state[1],
                                (org.aspectj.lang.JoinPoint)state[2]);
    return null;}
}
