/*
 * Runs BaseBrowserFragment.configBrowserViewAdvice for around advice, with the fragment, the
 * BrowserView and the JoinPoint read from the state array in that order.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.base.browser.BrowserView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrowserViewClosure extends AroundClosure {
    public BrowserViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BaseBrowserFragment.configBrowserViewAdvice(((BaseBrowserFragment) state[0]), (BrowserView) state[1], (JoinPoint) state[2]);
        // The advice has no result, so proceed yields null.
        return null;
    }
}
