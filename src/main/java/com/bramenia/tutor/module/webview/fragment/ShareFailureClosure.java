/*
 * AroundClosure for ShareResultListener.onFailed; run casts state slots 0 to 2 to the listener,
 * the ShareHelper error code and the join point, calls onErrorBody and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.ShareHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareFailureClosure extends AroundClosure {
    public ShareFailureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareResultListener.onErrorBody((ShareResultListener) state[0], (ShareHelper.ErrorCode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
