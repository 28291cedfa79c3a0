/*
 * An AspectJ closure that carries an UploadImageMetaAspect, an ImageUploadHelper.ImageMeta and a
 * JoinPoint. run passes them to the matching static overload and returns null.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageMetaUploadClosure extends AroundClosure {

    public ImageMetaUploadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Any Throwable from this call leaves run, as its throws clause allows.
        UploadImageMetaAspect.a((UploadImageMetaAspect) state[0], (ImageUploadHelper.ImageMeta) state[1], (JoinPoint) state[2]);
        return null;
    }
}
