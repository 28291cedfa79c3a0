/*
 * Around-closure that forwards the listener, error code and join point packed by
 * ShareResultListener.onFailed to ShareResultListener.handleFailed.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.ShareHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareFailedClosure extends AroundClosure {
    public ShareFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slot order matches the array built in onFailed.
        ShareResultListener.handleFailed((ShareResultListener) state[0], (ShareHelper.ErrorCode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
