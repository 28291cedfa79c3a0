/*
 * Resumes the intercepted call by invoking CommonBrowserFragment.saveWebViewPicture with the
 * captured fragment and join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for CommonBrowserFragment.getStorePath; the state layout is [CommonBrowserFragment, JoinPoint].
 */
public class GetStorePathClosure extends AroundClosure {
    public GetStorePathClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Unlike the void closures, this one passes the body's return value straight back to the
        // caller of proceed.
        return CommonBrowserFragment.saveWebViewPicture((CommonBrowserFragment) state[0], (JoinPoint) state[1]);
    }
}
