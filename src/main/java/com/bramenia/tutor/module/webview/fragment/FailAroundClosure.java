/*
 * Proceeds into ImagePathListCallback.onCancelBody with the callback and join point stored at
 * construction, returning null; the args handed to run are not used, so advice cannot substitute
 * them.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs ImagePathListCallback.onCancel's body
public class FailAroundClosure extends AroundClosure {
    public FailAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ImagePathListCallback.onCancelBody((ImagePathListCallback) state[0], (JoinPoint) state[1]);
        return null;
    }
}
