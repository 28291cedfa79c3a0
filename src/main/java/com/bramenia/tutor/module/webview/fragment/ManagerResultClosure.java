/*
 * Resumes an advised FragmentHelper call keyed by a string: run forwards the helper, the string
 * and the join point to resolveString and returns what that call produces to the proceeding
 * advice.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ManagerResultClosure extends AroundClosure {
    public ManagerResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        FragmentHelper fragmentHelper = (FragmentHelper) this.state[0];
        String selector = (String) this.state[1];
        JoinPoint link = (JoinPoint) this.state[2];
        Object tmp = FragmentHelper.resolveString(fragmentHelper, selector, link);
        return tmp;
    }
}
