/*
 * Runs the body of WebViewServiceImpl.launchWebView when around advice proceeds, passing the
 * service, Activity, Bundle and JoinPoint from the stored state array by position.
 */
package com.bramenia.tutor.module.webview.aspect;

import android.app.Activity;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityBundleClosure extends AroundClosure {
    public ActivityBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args passed to run are ignored, so the state order must match these casts.
        Object[] state = this.state;
        WebViewServiceImpl.launchWebView(((WebViewServiceImpl) state[0]), (Activity) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        // launchWebView has no result, so proceed yields null.
        return null;
    }
}
