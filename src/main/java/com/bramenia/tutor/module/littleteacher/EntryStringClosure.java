/*
 * Defers stringAroundBody with a String between the aspect and the JoinPoint in the state array;
 * run declares Throwable so the body's checked exceptions can propagate.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryStringClosure extends AroundClosure {
    public EntryStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LittleTeacherAspect.stringAroundBody((LittleTeacherAspect) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
