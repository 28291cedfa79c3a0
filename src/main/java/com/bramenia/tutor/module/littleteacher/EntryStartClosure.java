/*
 * Defers startAroundBody; run restores the aspect and JoinPoint from state slots 0 and 1 and
 * reports the void call as null.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryStartClosure extends AroundClosure {
    public EntryStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LittleTeacherAspect.startAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
