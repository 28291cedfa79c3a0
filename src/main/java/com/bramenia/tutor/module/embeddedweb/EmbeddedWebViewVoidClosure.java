/*
 * Carries an intercepted call to EmbeddedWebView.openInBrowser as an AspectJ around closure: run
 * passes only the view and join point from state and returns null.
 */
package com.bramenia.tutor.module.embeddedweb;

public class EmbeddedWebViewVoidClosure extends org.aspectj.runtime.internal.AroundClosure{

public EmbeddedWebViewVoidClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    EmbeddedWebView.
            openInBrowser(
                    (EmbeddedWebView)state[0],
                            (org.aspectj.lang.JoinPoint)state[1]);
    return null;}
}
