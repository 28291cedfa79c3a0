/*
 * Closure around an upload-image permission request's proceed step: run passes the stored request
 * and join point to proceedBody and yields null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadImageProceedClosure extends AroundClosure {

    public UploadImageProceedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UploadImagePermissionRequest.proceedBody((UploadImagePermissionRequest)state[0], (JoinPoint)state[1]);
        return null;
    }

}
