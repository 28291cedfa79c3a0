/*
 * Passes a ShareResultListener, a ShareHelper.ErrorCode and a JoinPoint to the ErrorCode overload
 * of ShareResultListener.a. The closure yields null.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.tutor.infra.share.ShareHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareErrorClosure extends AroundClosure {

    public ShareErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // This overload needs three entries; the two-entry overload is reached through
        // ShareFailClosure.
        ShareResultListener.a((ShareResultListener) state[0], (ShareHelper.ErrorCode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
