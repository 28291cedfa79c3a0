/*
 * Lets around advice resume SharePlatformSelectedHandler's platform-selected call. run ignores the
 * arguments it is given and returns whatever invokePlatformSelected returns.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for SharePlatformSelectedHandler.onPlatformSelected; the state layout is
 * [SharePlatformSelectedHandler, SharePlatform, JoinPoint].
 */
public class SharePlatformSelectedClosure extends AroundClosure {
    public SharePlatformSelectedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The casts follow the state order the constructor received; an array in any other order
        // fails here with ClassCastException.
        return SharePlatformSelectedHandler.invokePlatformSelected((SharePlatformSelectedHandler) state[0], (SharePlatform) state[1], (JoinPoint) state[2]);
    }
}
