/*
 * Carries an intercepted call to EmbeddedWebView.isBrowserNull as an AspectJ around closure: run
 * takes the view from state[0] and the join point from state[1] and returns the result as a boxed
 * Boolean.
 */
package com.bramenia.tutor.module.embeddedweb;

import org.aspectj.runtime.internal.Conversions;

public class EmbeddedWebViewFlagClosure extends org.aspectj.runtime.internal.AroundClosure{

public EmbeddedWebViewFlagClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.booleanObject(
        EmbeddedWebView.
                isBrowserNull(
                        (EmbeddedWebView)state[0], (org.aspectj.lang.JoinPoint)state[1]));}
}
