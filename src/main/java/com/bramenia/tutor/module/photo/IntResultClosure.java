/*
 * AspectJ around-closure that calls PhotoAspect.intResultAroundBody with the aspect and JoinPoint
 * from state slots 0 and 1. It boxes the int result so run can return it as an Object.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultClosure extends AroundClosure {
    public IntResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(PhotoAspect.intResultAroundBody((PhotoAspect) state[0], (JoinPoint) state[1]));
    }
}
