/*
 * Runs BaseBrowserFragment.getLayoutIdAdvice for around advice, using the fragment in state[0] and
 * the JoinPoint in state[1], and boxes the int result with Conversions.intObject.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultClosure extends AroundClosure {
    public IntResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BaseBrowserFragment.getLayoutIdAdvice(((BaseBrowserFragment) state[0]), (JoinPoint) state[1]));
    }
}
