/*
 * An AspectJ around-closure whose run calls resetShareState with its stored fragment and join
 * point, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextThrowingStoreClosure extends AroundClosure {
    public ContextThrowingStoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // This run declares no checked exception, so resetShareState cannot throw a checked one
        // through it.
        WebInterfaceBrowserFragmentBase.resetShareState((WebInterfaceBrowserFragmentBase) state[0], (JoinPoint) state[1]);
        return null;
    }
}
