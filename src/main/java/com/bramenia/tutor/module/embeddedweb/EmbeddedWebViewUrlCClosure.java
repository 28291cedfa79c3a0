/*
 * Carries an intercepted call to EmbeddedWebView.loadJavascriptImpl as an AspectJ around closure:
 * run passes the view, script string and join point from state and returns null, declaring no
 * checked exceptions.
 */
package com.bramenia.tutor.module.embeddedweb;

public class EmbeddedWebViewUrlCClosure extends org.aspectj.runtime.internal.AroundClosure{

public EmbeddedWebViewUrlCClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    EmbeddedWebView.
            loadJavascriptImpl(
                    (EmbeddedWebView)state[0],
                            (java.lang.String)state[1],
                            (org.aspectj.lang.JoinPoint)state[2]);
    return null;}
}
