/*
 * Stores the PhotoAspect and join point and, once the advice proceeds, calls
 * PhotoAspect.runPickImage with them, returning null for the void call.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoFragmentPickImageClosure extends AroundClosure {

    public PhotoFragmentPickImageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoAspect.runPickImage((PhotoAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
