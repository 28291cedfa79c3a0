/*
 * Lets around advice proceed into PostMomentFragment.onCameraShowRationaleBody, passing the
 * fragment, the permission callback and the join point from state in that order, and returns null
 * since the call yields nothing.
 */
package com.bramenia.tutor.module.moment.post;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallbackArgAroundClosure extends AroundClosure {
    public CallbackArgAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostMomentFragment.onCameraShowRationaleBody(
            (PostMomentFragment) state[0],
            (permission.request.PermissionCallback) state[1],
            (JoinPoint) state[2]
        );
        return null;
    }
}
