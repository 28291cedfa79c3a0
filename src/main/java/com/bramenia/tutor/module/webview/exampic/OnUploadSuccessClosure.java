/*
 * Around-advice closure for ImageUploadCallback.onSuccess. run ignores its args, takes the
 * callback, image meta and join point from the saved state array in that order, calls
 * onSuccessImpl and returns null.
 */
package com.bramenia.tutor.module.webview.exampic;

import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnUploadSuccessClosure extends AroundClosure {
    public OnUploadSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageUploadCallback.onSuccessImpl((ImageUploadCallback) state[0], (ImageUploadHelper.ImageMeta) state[1], (JoinPoint) state[2]);
        return null;
    }
}
