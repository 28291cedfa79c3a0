/*
 * A two-slot closure: state[0] is a ShareImageRetryErrorAction and state[1] its JoinPoint. Both go
 * to ShareImageRetryErrorAction.a, and run returns null.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareCloseClosure extends AroundClosure {

    public ShareCloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareImageRetryErrorAction.a((ShareImageRetryErrorAction) state[0], (JoinPoint) state[1]);
        return null;
    }
}
