/*
 * Carries an intercepted call to EmbeddedWebView.getAutoReloadFlag as an AspectJ around closure:
 * run passes the view and join point from its state and returns the boolean boxed, ignoring its
 * own argument array.
 */
package com.bramenia.tutor.module.embeddedweb;

import org.aspectj.runtime.internal.Conversions;

public class EmbeddedWebViewBoolClosure extends org.aspectj.runtime.internal.AroundClosure{

public EmbeddedWebViewBoolClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.booleanObject(
        EmbeddedWebView.
                getAutoReloadFlag(
                        (EmbeddedWebView)state[0], (org.aspectj.lang.JoinPoint)state[1]));}
}
