/*
 * When the advice proceeds, passes the callback and join point captured by
 * LocalPathCallbackImpl.onCancel to onCancelBody, which sets the camera result to "[]", and
 * returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs LocalPathCallbackImpl.onCancel's body
public class LocalPathFailAroundClosure extends AroundClosure {
    public LocalPathFailAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LocalPathCallbackImpl.onCancelBody((LocalPathCallbackImpl) state[0], (JoinPoint) state[1]);
        return null;
    }
}
