/*
 * Resumes an advised FragmentHelper call that takes a string: run forwards the helper, the string
 * and the join point to resolveSecondary and passes that call's return value back to the
 * proceeding advice.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ManagerSecondaryClosure extends AroundClosure {
    public ManagerSecondaryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        FragmentHelper fragmentHelper = (FragmentHelper) this.state[0];
        String selector = (String) this.state[1];
        JoinPoint link = (JoinPoint) this.state[2];
        Object tmp = FragmentHelper.resolveSecondary(fragmentHelper, selector, link);
        return tmp;
    }
}
