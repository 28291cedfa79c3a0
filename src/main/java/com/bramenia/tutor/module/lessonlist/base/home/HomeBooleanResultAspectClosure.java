/*
 * Around-closure that runs HomeAspect.booleanResultAroundBody on the captured aspect and join
 * point and returns its boolean result boxed.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HomeBooleanResultAspectClosure extends AroundClosure {
    public HomeBooleanResultAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Boxing is needed because run must hand an Object back to the proceeding advice.
        return Conversions.booleanObject(HomeAspect.booleanResultAroundBody((HomeAspect) state[0], (JoinPoint) state[1]));
    }
}
