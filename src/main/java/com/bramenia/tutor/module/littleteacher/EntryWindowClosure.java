/*
 * Defers windowAroundBody; run reads the aspect and JoinPoint from state slots 0 and 1, declares
 * Throwable so checked exceptions pass through, and returns null.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryWindowClosure extends AroundClosure {
    public EntryWindowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LittleTeacherAspect.windowAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
