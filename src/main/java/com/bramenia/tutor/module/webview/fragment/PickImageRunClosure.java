/*
 * Around-closure that stores a PickImagePermissionRequest and its JoinPoint and, when run, passes
 * both to the static runPickImage, returning null and letting any Throwable propagate.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickImageRunClosure extends AroundClosure {
    public PickImageRunClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebInterfaceBrowserFragmentPermissionsDispatcher.PickImagePermissionRequest.runPickImage((WebInterfaceBrowserFragmentPermissionsDispatcher.PickImagePermissionRequest) state[0], (JoinPoint) state[1]);
        return null;
    }
}
