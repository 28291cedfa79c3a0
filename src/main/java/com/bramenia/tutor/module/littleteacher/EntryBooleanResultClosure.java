/*
 * Defers a call to booleanResultAroundBody inside an AroundClosure, and returns its boolean result
 * boxed.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EntryBooleanResultClosure extends AroundClosure {
    public EntryBooleanResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 must hold the aspect and slot 1 the JoinPoint, or the casts throw
        // ClassCastException.
        return Conversions.booleanObject(LittleTeacherAspect.booleanResultAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]));
    }
}
