/*
 * Around-closure whose run forwards the stored BaseBrowserFragment and JoinPoint to
 * BaseBrowserFragment.initLoadAdvice, returns null and lets any Throwable from it propagate.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadInitDataClosure extends AroundClosure {
    public LoadInitDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BaseBrowserFragment.initLoadAdvice((BaseBrowserFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
