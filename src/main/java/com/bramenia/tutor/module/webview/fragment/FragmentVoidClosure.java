/*
 * Resumes an advised void call on BaseBrowserFragment2 that takes no arguments: run forwards the
 * fragment and join point to invokeVoid and returns null since there is no result.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentVoidClosure extends AroundClosure {
    public FragmentVoidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BaseBrowserFragment2 baseBrowserFragment2 = (BaseBrowserFragment2) this.state[0];
        JoinPoint link = (JoinPoint) this.state[1];
        BaseBrowserFragment2.invokeVoid(baseBrowserFragment2, link);
        return null;
    }
}
