/*
 * Carries an intercepted call to EmbeddedWebView.loadDecoratedUrl as an AspectJ around closure:
 * run casts state[1] to the url string between view and join point, returns null, and lets any
 * Throwable escape.
 */
package com.bramenia.tutor.module.embeddedweb;

public class EmbeddedWebViewUrlClosure extends org.aspectj.runtime.internal.AroundClosure{

public EmbeddedWebViewUrlClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    EmbeddedWebView.
            loadDecoratedUrl(
                    (EmbeddedWebView)state[0],
                            (java.lang.String)state[1],
                            (org.aspectj.lang.JoinPoint)state[2]);
    return null;}
}
