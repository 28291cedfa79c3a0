/*
 * Lets cleanupAroundBody run later as an AroundClosure; the aspect and JoinPoint kept in the state
 * array are cast back and passed to it.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryCleanupClosure extends AroundClosure {
    public EntryCleanupClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LittleTeacherAspect.cleanupAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
