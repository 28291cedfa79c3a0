/*
 * An AspectJ around-closure whose run passes its stored fragment, Runnable and join point to
 * requestCameraPermissionAndRun, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RunnableInvokeClosure extends AroundClosure {
    public RunnableInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Runnable in state[1] is handed on as is. This closure never runs it itself.
        WebInterfaceBrowserFragmentBase.requestCameraPermissionAndRun((WebInterfaceBrowserFragmentBase) state[0], (Runnable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
