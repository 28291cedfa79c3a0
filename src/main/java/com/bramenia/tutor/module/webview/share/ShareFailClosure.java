/*
 * A two-slot closure that calls the JoinPoint-only overload of ShareResultListener.a with the
 * captured listener. run returns null.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareFailClosure extends AroundClosure {

    public ShareFailClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareResultListener.a((ShareResultListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}
