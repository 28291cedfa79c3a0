/*
 * A three-slot closure that passes a ShareAsImageCallback, a String and a JoinPoint to
 * ShareAsImageCallback.a on proceed, then returns null.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareUrlClosure extends AroundClosure {

    public ShareUrlClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareAsImageCallback.a((ShareAsImageCallback) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
