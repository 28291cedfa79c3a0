/*
 * Closure around an upload-image permission request's grant step: run reads the request and join
 * point from the state array and calls grantBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadImageGrantClosure extends AroundClosure {

    public UploadImageGrantClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        UploadImagePermissionRequest.grantBody((UploadImagePermissionRequest)state[0], (JoinPoint)state[1]);
        return null;
    }

}
