/*
 * Around-closure whose run replays HomeAspect.booleanAroundBody with the aspect, boolean and join
 * point held in its state array.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HomeBooleanAspectClosure extends AroundClosure {
    public HomeBooleanAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean sits boxed in state[1] and is unboxed here; the args handed to run are never
        // read.
        HomeAspect.booleanAroundBody((HomeAspect) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
