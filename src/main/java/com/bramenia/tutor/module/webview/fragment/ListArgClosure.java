/*
 * Runs BaseBrowserFragment.goBackToLastValidPageAdvice when around advice proceeds, with the
 * fragment, a raw List and the JoinPoint from the state array; run returns null because the method
 * has no result.
 */
package com.bramenia.tutor.module.webview.fragment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListArgClosure extends AroundClosure {
    public ListArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseBrowserFragment.goBackToLastValidPageAdvice(((BaseBrowserFragment) state[0]), (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
