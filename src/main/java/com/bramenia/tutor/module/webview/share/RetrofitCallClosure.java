/*
 * Forwards the stored callback, ApiError2 and join point to
 * CaptureSaveUploadCallback.handleFailure when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.tutor.infra.api.retrofit.ApiError2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RetrofitCallClosure extends AroundClosure {
    public RetrofitCallClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The casts expect the callback at index 0, the error at 1 and the join point at 2.
        CaptureAction.SaveAndUploadTask.CaptureSaveUploadCallback.handleFailure(
                (CaptureAction.SaveAndUploadTask.CaptureSaveUploadCallback) state[0],
                (ApiError2) state[1],
                (JoinPoint) state[2]);
        // The advice always receives null, whatever handleFailure does.
        return null;
    }
}
