/*
 * Replays fifthVoidAroundBody from the stored aspect and join point when run is called. It returns
 * null and ignores the array passed to run.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FifthVoidAdviceClosure extends AroundClosure {
    public FifthVoidAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LittleTeacherAspect.fifthVoidAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
