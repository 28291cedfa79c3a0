package com.bramenia.tutor.module.webview.fragment;

import android.content.Intent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of BaseBrowserFragment.onActivityResult: the state holds the arguments of the call
 * (the fragment first, the join point last) and run hands them to the method's body.
 */
public class FragmentStepAActivityResultClosure extends AroundClosure {
    public FragmentStepAActivityResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BaseBrowserFragment.onActivityResultAdvice((BaseBrowserFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
