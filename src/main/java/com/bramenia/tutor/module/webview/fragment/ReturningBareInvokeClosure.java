/*
 * An AspectJ around-closure whose run returns whatever createRightClickListener produces for the
 * stored fragment and join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturningBareInvokeClosure extends AroundClosure {
    public ReturningBareInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Unlike the void closures, the call's result is passed back to the code that proceeds
        // through this closure.
        return WebInterfaceBrowserFragmentBase.createRightClickListener((WebInterfaceBrowserFragmentBase) state[0], (JoinPoint) state[1]);
    }
}
