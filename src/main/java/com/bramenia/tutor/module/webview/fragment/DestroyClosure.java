/*
 * Runs BaseBrowserFragment.showNetworkErrorAdvice when around advice proceeds, using the fragment
 * and the JoinPoint from the stored state; since that method has no result, run returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DestroyClosure extends AroundClosure {
    public DestroyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BaseBrowserFragment.showNetworkErrorAdvice(((BaseBrowserFragment) state[0]), (JoinPoint) state[1]);
        return null;
    }
}
