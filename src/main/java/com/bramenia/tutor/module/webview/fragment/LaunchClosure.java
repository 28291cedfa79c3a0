/*
 * Resumes an intercepted launch by passing the captured Activity, Bundle and join point to the
 * static CommonBrowserFragment.launchToWebViewFragmentBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.app.Activity;
import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for CommonBrowserFragment.launchToWebViewFragment; the state layout is [activity, bundle, JoinPoint].
 */
public class LaunchClosure extends AroundClosure {
    public LaunchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // No fragment occupies slot 0 here: the launch body is static and takes only the Activity
        // and the Bundle, so slot 0 holds the Activity.
        CommonBrowserFragment.launchToWebViewFragmentBody((Activity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        // The woven method returns void, so null is returned.
        return null;
    }
}
