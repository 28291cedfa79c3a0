/*
 * Closure that casts activity, URL, failure message and join point from its state, in that order.
 * It runs the static launchSystemBrowser overload and returns null.
 */
package com.bramenia.tutor.module.webview.exampic;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LaunchBrowserClosure extends AroundClosure {
    public LaunchBrowserClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserHelper.launchSystemBrowser(
                (Activity) state[0],
                (String) state[1],
                (String) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
