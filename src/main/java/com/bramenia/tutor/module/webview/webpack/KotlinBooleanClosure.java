/*
 * AspectJ around-advice closure. run ignores its own args and calls DownloadTask.notifyCallback
 * with the captured state array, unboxing state[1] to a boolean, and returns null because the call
 * gives no value.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class KotlinBooleanClosure extends AroundClosure {
    public KotlinBooleanClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        DownloadTask.notifyCallback((DownloadTask) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
