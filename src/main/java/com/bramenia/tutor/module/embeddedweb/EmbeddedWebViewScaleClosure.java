/*
 * Carries an intercepted call to EmbeddedWebView.applyHeightRatio as an AspectJ around closure:
 * run unboxes state[1] to a double and state[2] to an int, so the state array must keep this order
 * or the casts fail.
 */
package com.bramenia.tutor.module.embeddedweb;

import org.aspectj.runtime.internal.Conversions;

public class EmbeddedWebViewScaleClosure extends org.aspectj.runtime.internal.AroundClosure{

public EmbeddedWebViewScaleClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    EmbeddedWebView.
            applyHeightRatio(
                    (EmbeddedWebView)state[0],
                            Conversions.doubleValue(state[1]),
                            Conversions.intValue(state[2]),
                            (org.aspectj.lang.JoinPoint)state[3]);
    return null;}
}
