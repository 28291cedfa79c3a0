/*
 * Carries an intercepted call to EmbeddedWebView.applyInnerHeight as an AspectJ around closure:
 * run unboxes state[1] to an int between the view and join point, then returns null since nothing
 * is produced.
 */
package com.bramenia.tutor.module.embeddedweb;

import org.aspectj.runtime.internal.Conversions;

public class EmbeddedWebViewIntClosure extends org.aspectj.runtime.internal.AroundClosure{

public EmbeddedWebViewIntClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    EmbeddedWebView.
            applyInnerHeight(
                    (EmbeddedWebView)state[0],
                            Conversions.intValue(state[1]),
                            (org.aspectj.lang.JoinPoint)state[2]);
    return null;}
}
