/*
 * Runs BaseBrowserFragment.loadUrlAdvice for around advice, passing the fragment, a String and the
 * JoinPoint from state positions 0 to 2, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringArgClosure extends AroundClosure {
    public StringArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BaseBrowserFragment.loadUrlAdvice(((BaseBrowserFragment) state[0]), (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
