/*
 * Keeps the PhotoAspect and join point of an advised pause call and forwards them to
 * PhotoAspect.runOnPause when run, returning null.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoFragmentPauseClosure extends AroundClosure {

    public PhotoFragmentPauseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoAspect.runOnPause((PhotoAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
