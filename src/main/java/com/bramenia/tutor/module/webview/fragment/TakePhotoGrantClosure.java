/*
 * Closure around a take-photo permission request's grant step: run reads the request and join
 * point from the state array and calls grantBody, yielding null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TakePhotoGrantClosure extends AroundClosure {

    public TakePhotoGrantClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TakePhotoWithBeanPermissionRequest.grantBody((TakePhotoWithBeanPermissionRequest)state[0], (JoinPoint)state[1]);
        return null;
    }

}
