/*
 * Keeps the PhotoAspect and join point of an advised resume call and forwards them to
 * PhotoAspect.runOnResume when run, returning null.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoFragmentResumeClosure extends AroundClosure {

    public PhotoFragmentResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoAspect.runOnResume((PhotoAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
