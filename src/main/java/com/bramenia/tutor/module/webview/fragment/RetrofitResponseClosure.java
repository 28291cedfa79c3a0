/*
 * Resumes the advised upload-failure path. run reads the ImageUploadCallback, the ApiError2 and
 * the join point from the state array and calls handleUploadFailure, returning null because the
 * advised method returns nothing.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.api.retrofit.ApiError2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RetrofitResponseClosure extends AroundClosure {
    public RetrofitResponseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        ImageUploadCallback callback = (ImageUploadCallback) this.state[0];
        ApiError2 error2 = (ApiError2) this.state[1];
        JoinPoint link = (JoinPoint) this.state[2];
        ImageUploadCallback.handleUploadFailure(callback, error2, link);
        return null;
    }
}
