/*
 * Around closure whose run calls the TutorBrowserHelper.syncCookie body with the Context in
 * state[0], the URL in state[1] and the JoinPoint in state[2], then returns null because that body
 * is void.
 */
package com.bramenia.tutor.module.webview.base.helper;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SyncCookieClosure extends AroundClosure {
    public SyncCookieClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TutorBrowserHelper.syncCookie((Context) state[0], (String) state[1],(JoinPoint) state[2]);
        return null;
    }
}
