/*
 * Resumes the advised upload-success path. run takes the ImageUploadCallback, the
 * ImageUploadHelper image metadata and the join point from state slots zero to two and passes them
 * to handleUploadSuccess, returning null.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageUploadMetaClosure extends AroundClosure {
    public ImageUploadMetaClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        ImageUploadCallback callback = (ImageUploadCallback) this.state[0];
        ImageUploadHelper.ImageMeta meta = (ImageUploadHelper.ImageMeta) this.state[1];
        JoinPoint link = (JoinPoint) this.state[2];
        ImageUploadCallback.handleUploadSuccess(callback, meta, link);
        return null;
    }
}
