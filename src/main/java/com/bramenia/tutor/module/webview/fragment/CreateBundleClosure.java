/*
 * Resumes an intercepted bundle creation by calling the static
 * CommonBrowserFragment.createBundleBody with the five captured values, and returns the Bundle it
 * builds.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for CommonBrowserFragment.createBundle; the state layout is [url, title, fromSystemChat, showShareButton, JoinPoint].
 */
public class CreateBundleClosure extends AroundClosure {
    public CreateBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 2 and 3 hold boxed Booleans, and Conversions.booleanValue turns them into the
        // primitive flags the body takes; the args passed to run are never read.
        return CommonBrowserFragment.createBundleBody((String) state[0], (String) state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
    }
}
