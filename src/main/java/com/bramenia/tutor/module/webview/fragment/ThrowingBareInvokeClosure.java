/*
 * An AspectJ around-closure whose run calls clearShareDescription with its stored fragment and
 * join point, letting any Throwable escape.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThrowingBareInvokeClosure extends AroundClosure {
    public ThrowingBareInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Only state[0] and state[1] are read, and the args passed to run are ignored.
        WebInterfaceBrowserFragmentBase.clearShareDescription((WebInterfaceBrowserFragmentBase) state[0], (JoinPoint) state[1]);
        return null;
    }
}
