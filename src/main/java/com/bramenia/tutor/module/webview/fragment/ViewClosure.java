/*
 * Runs BaseBrowserFragment.setupHeadAdvice for around advice, passing the fragment, a View and the
 * JoinPoint read from the state array; as the method has no result, run returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClosure extends AroundClosure {
    public ViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseBrowserFragment.setupHeadAdvice(((BaseBrowserFragment) state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
