/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.onShowCameraRationaleBody with the
 * fragment, a PermissionCallback and the join point from the state array.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import permission.callback.PermissionCallback;

public class OnShowCameraRationaleClosure extends AroundClosure {
    public OnShowCameraRationaleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // Slot 1 must hold a PermissionCallback or a null, since any other type makes the cast
        // throw.
        NameGuideFragment.onShowCameraRationaleBody((NameGuideFragment) state[0], (PermissionCallback) state[1], (JoinPoint) state[2]);
        return null;
    }
}
