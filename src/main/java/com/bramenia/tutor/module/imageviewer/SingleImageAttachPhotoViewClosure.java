/*
 * Closure that calls SingleImageFragment.attachPhotoView with the fragment from state[0] and the
 * JoinPoint from state[1]; run's args are unused and it returns null.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleImageAttachPhotoViewClosure extends AroundClosure {

    public SingleImageAttachPhotoViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleImageFragment.attachPhotoView((SingleImageFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
