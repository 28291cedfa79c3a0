/*
 * Forwards a captured log call to WebViewInterfaceAspect.log, passing the String in state slot one
 * between the receiver and the join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogClosure extends AroundClosure {
    public LogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Always returns null and ignores the args parameter.
        Object[] state = this.state;
        WebViewInterfaceAspect.log((WebViewInterfaceAspect) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
