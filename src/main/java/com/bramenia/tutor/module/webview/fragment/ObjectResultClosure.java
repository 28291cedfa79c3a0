/*
 * Runs BaseBrowserFragment.getBrowserAdvice when around advice proceeds, with the fragment in
 * state[0] and the JoinPoint in state[1], and returns its result unchanged.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectResultClosure extends AroundClosure {
    public ObjectResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return BaseBrowserFragment.getBrowserAdvice(((BaseBrowserFragment) state[0]), (JoinPoint) state[1]);
    }
}
