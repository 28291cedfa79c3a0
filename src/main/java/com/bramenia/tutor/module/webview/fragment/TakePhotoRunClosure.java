/*
 * Around-closure that stores a TakePhotoPermissionRequest with its JoinPoint and, when run, passes
 * both to the static runTakePhoto, returning null and letting any Throwable propagate.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TakePhotoRunClosure extends AroundClosure {
    public TakePhotoRunClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebInterfaceBrowserFragmentPermissionsDispatcher.TakePhotoPermissionRequest.runTakePhoto((WebInterfaceBrowserFragmentPermissionsDispatcher.TakePhotoPermissionRequest) state[0], (JoinPoint) state[1]);
        return null;
    }
}
