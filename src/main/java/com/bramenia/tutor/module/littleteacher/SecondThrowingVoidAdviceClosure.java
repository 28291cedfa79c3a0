/*
 * Calls secondThrowingVoidAroundBody with the stored aspect and join point. Because run declares
 * Throwable, the body's exceptions propagate to the caller unchanged; otherwise it returns null.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondThrowingVoidAdviceClosure extends AroundClosure {
    public SecondThrowingVoidAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args)
            throws Throwable {
        Object[] state = this.state;
        LittleTeacherAspect.secondThrowingVoidAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
