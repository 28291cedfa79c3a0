/*
 * Around closure whose run calls the TutorBrowserHelper.enableDebug body with the JoinPoint in
 * state[0], then returns null because that body returns nothing.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnableDebugClosure extends AroundClosure {
    public EnableDebugClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TutorBrowserHelper.enableDebug((JoinPoint) state[0]);
        return null;
    }
}
