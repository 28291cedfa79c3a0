/*
 * Runs BaseBrowserFragment.interceptOnBackPressedAdvice when around advice proceeds, passing the
 * fragment from state[0] and the JoinPoint from state[1], and boxes the boolean result because run
 * returns Object.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanStateClosure extends AroundClosure {
    public BooleanStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return Conversions.booleanObject(BaseBrowserFragment.interceptOnBackPressedAdvice(((BaseBrowserFragment) state[0]), (JoinPoint) state[1]));
    }
}
