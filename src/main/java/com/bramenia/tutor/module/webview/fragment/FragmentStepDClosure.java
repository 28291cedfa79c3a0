/*
 * Resumes an intercepted onResume by forwarding the two captured values to the static
 * BaseBrowserFragment.onResumeAdvice.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of BaseBrowserFragment.onResume: the state holds the arguments of the call
 * (the fragment first, the join point last) and run hands them to the method's body.
 */
public class FragmentStepDClosure extends AroundClosure {
    public FragmentStepDClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The args of run are ignored; slot 0 must hold the fragment and slot 1 the join point, or
        // the casts throw.
        BaseBrowserFragment.onResumeAdvice((BaseBrowserFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
