/*
 * Carries an intercepted call to EmbeddedWebView.setupWebView as an AspectJ around closure: run
 * passes the view, host fragment, load listener and join point from state slots 0 to 3 in that
 * order and returns null.
 */
package com.bramenia.tutor.module.embeddedweb;

import com.bramenia.tutor.infra.fragment.BaseFragment;

public class EmbeddedWebViewLoadClosure extends org.aspectj.runtime.internal.AroundClosure{

public EmbeddedWebViewLoadClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    // Any Throwable from setupWebView passes straight out of run, which declares Throwable.
    EmbeddedWebView.
            setupWebView(
                    (EmbeddedWebView)state[0],
                            (BaseFragment)state[1],
                            (EmbeddedWebView.LoadListener)state[2],
                            (org.aspectj.lang.JoinPoint)state[3]);
    return null;}
}
