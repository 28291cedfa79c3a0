/*
 * Carries an intercepted call to EmbeddedWebView.loadUrlImpl as an AspectJ around closure: run
 * passes the view, the url string and the join point, and any Throwable from the call passes
 * through.
 */
package com.bramenia.tutor.module.embeddedweb;

public class EmbeddedWebViewUrlBClosure extends org.aspectj.runtime.internal.AroundClosure{

public EmbeddedWebViewUrlBClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    EmbeddedWebView.
            loadUrlImpl(
                    (EmbeddedWebView)state[0],
                            (java.lang.String)state[1],
                            (org.aspectj.lang.JoinPoint)state[2]);
    return null;}
}
