/*
 * Carries the PhotoAspect and join point into the advice; run calls runStartPreview with them and
 * lets any Throwable it throws propagate, returning null.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoFragmentStartPreviewClosure extends AroundClosure {

    public PhotoFragmentStartPreviewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PhotoAspect.runStartPreview((PhotoAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
