/*
 * When run, calls firstStringAroundBody with state in the order aspect, String, join point, and
 * returns null. A different order fails with ClassCastException.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FirstStringAdviceClosure extends AroundClosure {

    public FirstStringAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LittleTeacherAspect.firstStringAroundBody((LittleTeacherAspect) state[0], (String) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
