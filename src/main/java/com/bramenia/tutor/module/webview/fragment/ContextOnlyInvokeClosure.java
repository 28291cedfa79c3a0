/*
 * An AspectJ around-closure whose run passes the fragment and join point it holds to initContext,
 * ignoring the args given to run.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextOnlyInvokeClosure extends AroundClosure {
    public ContextOnlyInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] is cast to the fragment type and state[1] to JoinPoint, so two slots are
        // required.
        WebInterfaceBrowserFragmentBase.initContext((WebInterfaceBrowserFragmentBase) state[0], (JoinPoint) state[1]);
        return null;
    }
}
