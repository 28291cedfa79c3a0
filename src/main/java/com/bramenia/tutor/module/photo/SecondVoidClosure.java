/*
 * AspectJ around-closure that runs PhotoAspect.secondVoidAroundBody with the aspect and JoinPoint
 * held in state slots 0 and 1, then returns null.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondVoidClosure extends AroundClosure {
    public SecondVoidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PhotoAspect.secondVoidAroundBody((PhotoAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
