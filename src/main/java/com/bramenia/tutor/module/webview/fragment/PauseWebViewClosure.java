/*
 * Around-closure whose run passes the BaseBrowserFragment in state[0] and the JoinPoint in
 * state[1] to BaseBrowserFragment.pauseWebView and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PauseWebViewClosure extends AroundClosure {
    public PauseWebViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        BaseBrowserFragment.pauseWebView((BaseBrowserFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
