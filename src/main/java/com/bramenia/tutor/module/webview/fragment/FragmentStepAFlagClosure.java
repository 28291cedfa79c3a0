package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of BaseBrowserFragment.addLoadSuccessHistoryUrl: the state holds the arguments of the call
 * (the fragment first, the join point last) and run hands them to the method's body.
 */
public class FragmentStepAFlagClosure extends AroundClosure {
    public FragmentStepAFlagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BaseBrowserFragment.addLoadSuccessHistoryUrlAdvice((BaseBrowserFragment) state[0], Conversions.booleanValue(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
