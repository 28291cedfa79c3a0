/*
 * Defers joinPointAroundBody, whose sole argument besides the aspect is the JoinPoint; run reads
 * both from the state array and returns null.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryJoinPointClosure extends AroundClosure {
    public EntryJoinPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LittleTeacherAspect.joinPointAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
