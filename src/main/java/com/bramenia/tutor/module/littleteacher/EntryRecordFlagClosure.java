/*
 * Keeps the aspect, a boolean flag and a JoinPoint in the state array so run can replay
 * recordFlagAroundBody with them.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EntryRecordFlagClosure extends AroundClosure {
    public EntryRecordFlagClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The flag in slot 1 is stored boxed and is unboxed to a primitive boolean here.
        LittleTeacherAspect.recordFlagAroundBody((LittleTeacherAspect) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
