/*
 * A three-slot closure that passes a ShareWindowPlatformLambda, a SharePlatform and a JoinPoint to
 * ShareWindowPlatformLambda.a when the advice proceeds. It returns null.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharePlatformSelectClosure extends AroundClosure {

    public SharePlatformSelectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Exceptions thrown by this call pass through run unchanged.
        ShareWindowPlatformLambda.a((ShareWindowPlatformLambda) state[0], (SharePlatform) state[1], (JoinPoint) state[2]);
        return null;
    }
}
