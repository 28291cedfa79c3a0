/*
 * Forwards a captured string-handling call to WebViewInterfaceAspect.handleString, unpacking the
 * receiver, a String argument and the join point from the state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleStringClosure extends AroundClosure {
    public HandleStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The String cast on state[1] accepts null, and the result is always null.
        Object[] state = this.state;
        WebViewInterfaceAspect.handleString((WebViewInterfaceAspect) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
