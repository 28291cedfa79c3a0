/*
 * Carries the callback, the ImageUploadHelper.ImageMeta (which may be null) and the join point
 * from ImageMetaCallbackImpl.onSuccess, and on proceed hands them in that order to onSuccessBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs ImageMetaCallbackImpl.onSuccess's body
public class ImageMetaAroundClosure extends AroundClosure {
    public ImageMetaAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ImageMetaCallbackImpl.onSuccessBody((ImageMetaCallbackImpl) state[0], (ImageUploadHelper.ImageMeta) state[1], (JoinPoint) state[2]);
        return null;
    }
}
