/*
 * Around-closure that runs SharePlatformSelectTask.invokePlatformSelected with the task, platform
 * and join point from its state, and returns that call's result to the advice.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharePlatformClosure extends AroundClosure {
    public SharePlatformClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return SharePlatformSelectTask.invokePlatformSelected((SharePlatformSelectTask) state[0], (SharePlatform) state[1], (JoinPoint) state[2]);
    }
}
