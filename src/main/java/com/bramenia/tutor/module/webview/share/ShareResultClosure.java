/*
 * A three-slot closure that passes a ShareDefaultPlatformAction, a SharePlatform and a JoinPoint
 * to ShareDefaultPlatformAction.a. run drops any result and returns null.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareResultClosure extends AroundClosure {

    public ShareResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareDefaultPlatformAction.a((ShareDefaultPlatformAction) state[0], (SharePlatform) state[1], (JoinPoint) state[2]);
        return null;
    }
}
