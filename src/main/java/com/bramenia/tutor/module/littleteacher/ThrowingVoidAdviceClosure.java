/*
 * Calls throwingVoidAroundBody with the stored aspect and join point and returns null. Run
 * declares Throwable, so exceptions from the body propagate unchanged to the caller.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThrowingVoidAdviceClosure extends AroundClosure {

    public ThrowingVoidAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LittleTeacherAspect.throwingVoidAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]);
        return null;
    }

}
