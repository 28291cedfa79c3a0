/*
 * Carries a PhotoAspect, a Throwable and the join point; run passes them to runOnError and lets
 * anything it throws propagate to the advice.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoFragmentErrorClosure extends AroundClosure {

    public PhotoFragmentErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PhotoAspect.runOnError((PhotoAspect) state[0], (Throwable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
