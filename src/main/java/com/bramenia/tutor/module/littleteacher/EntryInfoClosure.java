/*
 * Defers infoAroundBody; run rebuilds its two arguments from the state array and returns the
 * result directly, with no conversion step.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryInfoClosure extends AroundClosure {
    public EntryInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LittleTeacherAspect.infoAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]);
    }
}
