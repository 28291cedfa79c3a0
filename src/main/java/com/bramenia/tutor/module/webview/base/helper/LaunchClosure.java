/*
 * Closure whose run passes the Context in slot 0, the URL in slot 1 and the join point in slot 2
 * to WebViewHelper.launch, then returns null.
 */
package com.bramenia.tutor.module.webview.base.helper;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LaunchClosure extends AroundClosure {

    public LaunchClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        WebViewHelper.launch((Context)state2[0],(String)state2[1], (JoinPoint)state2[2]);
        return null;
    }
}
