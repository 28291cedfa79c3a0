/*
 * Holds the callback, the captured path String and the join point from
 * LocalPathCallbackImpl.onCapture, and on proceed passes them in that order to onCaptureBody,
 * returning null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs LocalPathCallbackImpl.onCapture's body
public class LocalPathAroundClosure extends AroundClosure {
    public LocalPathAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LocalPathCallbackImpl.onCaptureBody((LocalPathCallbackImpl) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
