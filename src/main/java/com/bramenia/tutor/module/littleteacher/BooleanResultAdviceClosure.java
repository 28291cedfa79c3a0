/*
 * Holds the aspect and join point as state. On run it calls booleanResultAroundBody and boxes the
 * boolean result with Conversions.booleanObject, so the result fits run's Object return type.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanResultAdviceClosure extends AroundClosure {

    public BooleanResultAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(
                LittleTeacherAspect.booleanResultAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]));
    }
}
