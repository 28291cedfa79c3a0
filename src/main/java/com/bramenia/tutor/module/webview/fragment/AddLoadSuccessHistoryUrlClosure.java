/*
 * Around-closure whose run unpacks a BaseBrowserFragment, a boolean, a String and a JoinPoint from
 * its state and passes them to BaseBrowserFragment.addLoadSuccessHistoryUrlAdvice.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddLoadSuccessHistoryUrlClosure extends AroundClosure {
    public AddLoadSuccessHistoryUrlClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean is stored boxed in state[1], and Conversions.booleanValue unboxes it before
        // the call.
        BaseBrowserFragment.addLoadSuccessHistoryUrlAdvice((BaseBrowserFragment) state[0], Conversions.booleanValue(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
