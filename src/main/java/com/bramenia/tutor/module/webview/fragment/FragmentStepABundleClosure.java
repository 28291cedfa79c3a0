/*
 * Replays an intercepted onActivityCreated by handing the captured fragment, Bundle and join point
 * to the static BaseBrowserFragment.onActivityCreatedAdvice.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of BaseBrowserFragment.onActivityCreated: the state holds the arguments of the call
 * (the fragment first, the join point last) and run hands them to the method's body.
 */
public class FragmentStepABundleClosure extends AroundClosure {
    public FragmentStepABundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The Bundle in slot 1 is cast without a null check, so a null Bundle reaches the body
        // unchanged.
        BaseBrowserFragment.onActivityCreatedAdvice((BaseBrowserFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
