/*
 * Around-closure that calls CommonBrowserFragment.showSharePanel with the fragment, bean and join
 * point stored in its state when the advice proceeds.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareInfoClosure extends AroundClosure {
    public ShareInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // args is ignored, and only the three state slots are read.
        CommonBrowserFragment.showSharePanel((CommonBrowserFragment) state[0], (ShareInfoUrlBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
