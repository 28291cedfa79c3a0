/*
 * Around-closure for a PickImagePermissionRequest: run takes that request from state[0] and the
 * JoinPoint from state[1], calls the static requestStoragePermissionsAgain with them and returns
 * null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickImagePermissionAgainClosure extends AroundClosure {
    public PickImagePermissionAgainClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebInterfaceBrowserFragmentPermissionsDispatcher.PickImagePermissionRequest.requestStoragePermissionsAgain((WebInterfaceBrowserFragmentPermissionsDispatcher.PickImagePermissionRequest) state[0], (JoinPoint) state[1]);
        return null;
    }
}
