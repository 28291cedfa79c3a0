/*
 * Defers handlerAroundBody; run casts state slots 0 and 1 to the aspect and JoinPoint and returns
 * the call's result as it is.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryHandlerClosure extends AroundClosure {
    public EntryHandlerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LittleTeacherAspect.handlerAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]);
    }
}
