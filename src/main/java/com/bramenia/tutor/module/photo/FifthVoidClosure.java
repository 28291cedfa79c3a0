/*
 * AspectJ around-closure that runs PhotoAspect.fifthVoidAroundBody with the aspect and JoinPoint
 * held in state slots 0 and 1, then returns null.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FifthVoidClosure extends AroundClosure {
    public FifthVoidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoAspect.fifthVoidAroundBody((PhotoAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
