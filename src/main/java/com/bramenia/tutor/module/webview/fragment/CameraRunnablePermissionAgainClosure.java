/*
 * Around-closure for the camera permission request object: run takes the
 * RequestCameraPermissionAndRunPermissionRequest from state[0] and the JoinPoint from state[1],
 * passes them to the static requestCameraPermissionsAgain and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraRunnablePermissionAgainClosure extends AroundClosure {
    public CameraRunnablePermissionAgainClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebInterfaceBrowserFragmentPermissionsDispatcher.RequestCameraPermissionAndRunPermissionRequest.requestCameraPermissionsAgain((WebInterfaceBrowserFragmentPermissionsDispatcher.RequestCameraPermissionAndRunPermissionRequest) state[0], (JoinPoint) state[1]);
        return null;
    }
}
