/*
 * Stores the aspect and join point. Run calls intResultAroundBody and boxes its int result with
 * Conversions.intObject, because run must return an Object.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultAdviceClosure extends AroundClosure {

    public IntResultAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(
                LittleTeacherAspect.intResultAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]));
    }
}
