/*
 * Closure around a pick-image permission request's grant step: run reads the request and join
 * point from the state array and calls grantBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickImageGrantClosure extends AroundClosure {

    public PickImageGrantClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PickImagePermissionRequest.grantBody((PickImagePermissionRequest) state[0], (JoinPoint) state[1]);
        return null;
    }

}
