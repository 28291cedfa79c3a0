/*
 * Resumes an intercepted onDestroy by forwarding the captured fragment and join point to the
 * static BaseBrowserFragment.onDestroyAdvice.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of BaseBrowserFragment.onDestroy: the state holds the arguments of the call
 * (the fragment first, the join point last) and run hands them to the method's body.
 */
public class FragmentStepFClosure extends AroundClosure {
    public FragmentStepFClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The fragment comes from the captured state, so the instance whose onDestroy was
        // intercepted is always the one passed on, whatever proceed receives.
        BaseBrowserFragment.onDestroyAdvice((BaseBrowserFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
