/*
 * On proceed, calls ImageMetaCallbackImpl.onFailureBody with the callback and join point captured
 * by onFailure, in that order, and returns null because the body returns nothing.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs ImageMetaCallbackImpl.onFailure's body
public class ImageMetaFailAroundClosure extends AroundClosure {
    public ImageMetaFailAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ImageMetaCallbackImpl.onFailureBody((ImageMetaCallbackImpl) state[0], (JoinPoint) state[1]);
        return null;
    }
}
