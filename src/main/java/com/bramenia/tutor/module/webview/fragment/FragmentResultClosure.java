/*
 * Resumes an advised call on BaseBrowserFragment2 that produces a value: run passes the fragment
 * and join point to resolveResult and hands the result back to the proceeding advice.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentResultClosure extends AroundClosure {
    public FragmentResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BaseBrowserFragment2 baseBrowserFragment2 = (BaseBrowserFragment2) this.state[0];
        JoinPoint link = (JoinPoint) this.state[1];
        Object tmp = BaseBrowserFragment2.resolveResult(baseBrowserFragment2, link);
        return tmp;
    }
}
