/*
 * Around-closure that stores a RequestCameraPermissionAndRunPermissionRequest with its JoinPoint
 * and, when run, passes both to the static runPendingRunnable, returning null and letting any
 * Throwable from it propagate.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraRunnableRunClosure extends AroundClosure {
    public CameraRunnableRunClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebInterfaceBrowserFragmentPermissionsDispatcher.RequestCameraPermissionAndRunPermissionRequest.runPendingRunnable((WebInterfaceBrowserFragmentPermissionsDispatcher.RequestCameraPermissionAndRunPermissionRequest) state[0], (JoinPoint) state[1]);
        return null;
    }
}
