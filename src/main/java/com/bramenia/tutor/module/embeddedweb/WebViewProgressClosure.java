/*
 * Carries an intercepted progress callback to the static LoadProgressForwarder.forwardProgress as
 * an AspectJ around closure.
 */
package com.bramenia.tutor.module.embeddedweb;

import android.webkit.WebView;

import org.aspectj.runtime.internal.Conversions;

public class WebViewProgressClosure extends org.aspectj.runtime.internal.AroundClosure{

public WebViewProgressClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    // state[2] is the boxed progress value, unboxed to an int between the WebView and join point;
    // the call returns nothing to pass back, so run returns null.
    EmbeddedWebView.
            LoadProgressForwarder.
                forwardProgress(
                        (EmbeddedWebView.LoadProgressForwarder)state[0],
                                (WebView)state[1],
                                Conversions.intValue(state[2]),
                                (org.aspectj.lang.JoinPoint)state[3]);
    return null;}
}
