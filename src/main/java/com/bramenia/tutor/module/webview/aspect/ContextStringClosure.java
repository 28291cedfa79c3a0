/*
 * Runs WebViewServiceImpl.syncCookie when around advice proceeds, with the service, a Context, a
 * String and the JoinPoint read from the state array by position.
 */
package com.bramenia.tutor.module.webview.aspect;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextStringClosure extends AroundClosure {
    public ContextStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebViewServiceImpl.syncCookie(((WebViewServiceImpl) state[0]), (Context) state[1], (String) state[2], (JoinPoint) state[3]);
        // syncCookie has no result, so null is returned.
        return null;
    }
}
