/*
 * Around-closure that passes its stored BaseBrowserFragment, Context and JoinPoint, in that slot
 * order, to BaseBrowserFragment.getMatchParentBrowserViewAdvice and returns that call's result to
 * whoever proceeds.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentContextClosure extends AroundClosure {
    public FragmentContextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return BaseBrowserFragment.getMatchParentBrowserViewAdvice((BaseBrowserFragment) state[0], (Context) state[1], (JoinPoint) state[2]);
    }
}
