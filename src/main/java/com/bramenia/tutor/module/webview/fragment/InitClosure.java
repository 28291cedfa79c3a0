/*
 * Runs BaseBrowserFragment.initLoadAdvice when around advice proceeds, with the fragment and the
 * JoinPoint from the stored state, and returns null since that method has no result.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitClosure extends AroundClosure {
    public InitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BaseBrowserFragment.initLoadAdvice(((BaseBrowserFragment) state[0]), (JoinPoint) state[1]);
        return null;
    }
}
