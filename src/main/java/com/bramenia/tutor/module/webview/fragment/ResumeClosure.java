/*
 * Runs BaseBrowserFragment.renderBodyAdvice for around advice, using the fragment and the
 * JoinPoint from the stored state; the method has no result, so run returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeClosure extends AroundClosure {
    public ResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BaseBrowserFragment.renderBodyAdvice(((BaseBrowserFragment) state[0]), (JoinPoint) state[1]);
        return null;
    }
}
