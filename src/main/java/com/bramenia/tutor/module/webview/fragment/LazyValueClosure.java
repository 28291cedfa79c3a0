/*
 * Runs BaseBrowserFragment.getHeadContainerAdvice for around advice, reading the fragment and the
 * JoinPoint from the stored state and returning the method's result as is.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LazyValueClosure extends AroundClosure {
    public LazyValueClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return BaseBrowserFragment.getHeadContainerAdvice(((BaseBrowserFragment) state[0]), (JoinPoint) state[1]);
    }
}
