/*
 * Around-closure that, when the advice proceeds, calls BannerBrowserFragment.setupHeadAspect with
 * the fragment, view and join point held in its state.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BannerBrowserFragment.setupHeadAspect((BannerBrowserFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
