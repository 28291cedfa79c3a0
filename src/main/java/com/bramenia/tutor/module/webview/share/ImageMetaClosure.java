/*
 * Passes the stored callback, ImageUploadHelper.ImageMeta and join point to
 * CaptureSaveUploadCallback.handleSuccess when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageMetaClosure extends AroundClosure {
    public ImageMetaClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CaptureAction.SaveAndUploadTask.CaptureSaveUploadCallback.handleSuccess(
                (CaptureAction.SaveAndUploadTask.CaptureSaveUploadCallback) state[0],
                (ImageUploadHelper.ImageMeta) state[1],
                (JoinPoint) state[2]);
        // handleSuccess's outcome is not passed back, and the advice always receives null.
        return null;
    }
}
