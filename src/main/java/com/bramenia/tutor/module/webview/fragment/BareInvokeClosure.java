/*
 * An AspectJ around-closure whose run passes its stored fragment and join point to
 * clearPendingState, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BareInvokeClosure extends AroundClosure {
    public BareInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are unused. state[0] must be the fragment and state[1] the
        // JoinPoint.
        WebInterfaceBrowserFragmentBase.clearPendingState((WebInterfaceBrowserFragmentBase) state[0], (JoinPoint) state[1]);
        return null;
    }
}
