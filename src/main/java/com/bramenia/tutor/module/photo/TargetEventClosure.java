/*
 * AspectJ around-closure that hands the captured aspect, a PermissionsDispatcher PermissionRequest
 * and the JoinPoint to PhotoAspect.permissionCallbackAroundBody, then returns null.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import permissions.dispatcher.PermissionRequest;

public class TargetEventClosure extends AroundClosure {
    public TargetEventClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoAspect.permissionCallbackAroundBody((PhotoAspect) state[0], (PermissionRequest) state[1], (JoinPoint) state[2]);
        return null;
    }
}
