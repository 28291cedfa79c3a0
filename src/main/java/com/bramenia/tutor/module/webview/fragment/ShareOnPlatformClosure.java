/*
 * Resumes the advised share after a platform is chosen. run reads the action, the chosen
 * SharePlatform and the join point from the state array and returns the result of
 * SharePlatformSelectedAction.shareToPlatform to the proceeding advice.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareOnPlatformClosure extends AroundClosure {
    public ShareOnPlatformClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        SharePlatformSelectedAction action = (SharePlatformSelectedAction) this.state[0];
        SharePlatform platform = (SharePlatform) this.state[1];
        JoinPoint link = (JoinPoint) this.state[2];
        return SharePlatformSelectedAction.shareToPlatform(action, platform, link);
    }
}
