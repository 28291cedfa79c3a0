/*
 * Passes a captured ShareNullTriggerAction, SharePlatform and JoinPoint to
 * ShareNullTriggerAction.a when proceed runs, and drops any result.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareClickClosure extends AroundClosure {

    public ShareClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A null in state[1] casts without error and is passed on as null.
        ShareNullTriggerAction.a((ShareNullTriggerAction) state[0], (SharePlatform) state[1], (JoinPoint) state[2]);
        return null;
    }
}
