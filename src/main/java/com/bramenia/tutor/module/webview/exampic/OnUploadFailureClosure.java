/*
 * Around-advice closure for ImageUploadCallback.onError. run ignores its args, takes the callback,
 * error and join point from the saved state array, calls onFailureImpl and returns null because
 * the method is void.
 */
package com.bramenia.tutor.module.webview.exampic;

import com.bramenia.tutor.infra.api.retrofit.ApiError2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnUploadFailureClosure extends AroundClosure {
    public OnUploadFailureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageUploadCallback.onFailureImpl((ImageUploadCallback) state[0], (ApiError2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
