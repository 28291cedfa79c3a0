/*
 * An AspectJ around-closure whose run returns the value obtainContextValue produces for the
 * fragment and join point held in its state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturningContextInvokeClosure extends AroundClosure {
    public ReturningContextInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The returned Object goes back to the advice unchanged. No checked exceptions are
        // declared.
        return WebInterfaceBrowserFragmentBase.obtainContextValue((WebInterfaceBrowserFragmentBase) state[0], (JoinPoint) state[1]);
    }
}
