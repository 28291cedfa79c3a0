/*
 * Resumes an intercepted share setup by passing the captured fragment, WebView and join point to
 * the static CommonBrowserFragment.injectShareMetaScripts.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.webkit.WebView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for CommonBrowserFragment.initShareInfo; the state layout is [CommonBrowserFragment, view, JoinPoint].
 */
public class InitShareInfoClosure extends AroundClosure {
    public InitShareInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 1 must be an android.webkit.WebView; any other object stored there fails the cast
        // before the body runs.
        CommonBrowserFragment.injectShareMetaScripts((CommonBrowserFragment) state[0], (WebView) state[1], (JoinPoint) state[2]);
        // The woven method returns void, so null is returned.
        return null;
    }
}
