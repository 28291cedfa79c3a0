/*
 * Resumes the intercepted popShareWindow by passing the captured fragment, ShareInfoUrlBean and
 * join point to the static CommonBrowserFragment.shareInfo.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for CommonBrowserFragment.popShareWindow; the state layout is [CommonBrowserFragment, bean, JoinPoint].
 */
public class PopShareWindowClosure extends AroundClosure {
    public PopShareWindowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The body that runs is shareInfo, not a method named popShareWindow, and it always
        // receives the captured state rather than the args of run.
        CommonBrowserFragment.shareInfo((CommonBrowserFragment) state[0], (ShareInfoUrlBean) state[1], (JoinPoint) state[2]);
        // The woven method returns void, so null is returned.
        return null;
    }
}
