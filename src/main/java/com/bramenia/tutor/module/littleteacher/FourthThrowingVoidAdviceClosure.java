/*
 * Calls fourthThrowingVoidAroundBody with the stored aspect and join point. Run declares
 * Throwable, so anything the body throws reaches the caller unchanged; otherwise it returns null.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FourthThrowingVoidAdviceClosure extends AroundClosure {
    public FourthThrowingVoidAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args)
            throws Throwable {
        Object[] state = this.state;
        LittleTeacherAspect.fourthThrowingVoidAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
