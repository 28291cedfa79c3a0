/*
 * Resumes the intercepted setupHead by passing the captured fragment, head View and join point to
 * the static CommonBrowserFragment.initHeadViews.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for CommonBrowserFragment.setupHead; the state layout is [CommonBrowserFragment, head, JoinPoint].
 */
public class SetupHeadClosure extends AroundClosure {
    public SetupHeadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The body that runs is initHeadViews, not a method named setupHead; slot 1 may hold any
        // android.view.View.
        CommonBrowserFragment.initHeadViews((CommonBrowserFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        // The woven method returns void, so null is returned.
        return null;
    }
}
