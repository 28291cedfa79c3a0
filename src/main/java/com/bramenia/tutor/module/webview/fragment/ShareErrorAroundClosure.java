/*
 * Holds the callback, a ShareHelper.ErrorCode and the join point, and when the advice proceeds
 * passes them in that order to MiniProgramShareCallback.shareErrorBody; the casts fail if the
 * state array is built in another order.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.ShareHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs MiniProgramShareCallback's error body
public class ShareErrorAroundClosure extends AroundClosure {
    public ShareErrorAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MiniProgramShareCallback.shareErrorBody((MiniProgramShareCallback) state[0], (ShareHelper.ErrorCode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
