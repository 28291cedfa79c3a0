/*
 * Around closure whose run takes the target fragment, the Runnable and the join point from state
 * slots 0 to 2, hands them to requestCameraPermissionAndRunBody and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestCameraAndRunClosure extends AroundClosure {
    public RequestCameraAndRunClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebInterfaceBrowserFragmentPermissionsDispatcher.requestCameraPermissionAndRunBody((WebInterfaceBrowserFragmentBase) state[0], (Runnable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
