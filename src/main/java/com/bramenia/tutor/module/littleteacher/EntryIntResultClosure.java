/*
 * Defers intResultAroundBody with the aspect and JoinPoint from state slots 0 and 1, and boxes its
 * int result with Conversions.intObject because run must return an Object.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EntryIntResultClosure extends AroundClosure {
    public EntryIntResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(LittleTeacherAspect.intResultAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]));
    }
}
