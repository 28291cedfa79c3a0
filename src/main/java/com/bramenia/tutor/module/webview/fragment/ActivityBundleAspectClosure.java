/*
 * Lets an around advice proceed into CommonBrowserFragment.launchToWebViewFragmentBody, passing
 * the activity, bundle and join point that the constructor stored as the state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.app.Activity;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityBundleAspectClosure extends AroundClosure {
    public ActivityBundleAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // Arguments passed to run are ignored, so slots 0 to 2 must already hold the activity, the
        // bundle and the join point, in that order.
        CommonBrowserFragment.launchToWebViewFragmentBody((Activity) state[0],
                (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
