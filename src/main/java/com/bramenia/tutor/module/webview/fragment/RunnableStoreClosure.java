/*
 * An AspectJ around-closure whose run calls requestCameraPermissionAndRunWithPermissionDesc with
 * the fragment, Runnable and join point captured at construction.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RunnableStoreClosure extends AroundClosure {
    public RunnableStoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order fragment, Runnable, JoinPoint must match the state array. The method
        // returns null.
        WebInterfaceBrowserFragmentBase.requestCameraPermissionAndRunWithPermissionDesc((WebInterfaceBrowserFragmentBase) state[0], (Runnable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
