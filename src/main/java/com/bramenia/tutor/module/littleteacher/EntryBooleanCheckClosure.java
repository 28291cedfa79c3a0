/*
 * Wraps one call to booleanCheckAroundBody in an AroundClosure so it can run later, boxing the
 * boolean result because run must return an Object.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EntryBooleanCheckClosure extends AroundClosure {
    public EntryBooleanCheckClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must hold the aspect and slot 1 the JoinPoint, or these casts fail.
        return Conversions.booleanObject(LittleTeacherAspect.booleanCheckAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]));
    }
}
