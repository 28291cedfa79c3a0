/*
 * Lets the aspect run getTimeLeft's body later. The constructor keeps the packed state, and run
 * unpacks it into buildTimeLeftText and returns that method's result.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unpacks [fragment, boxed minutes, boxed seconds, join point] of getTimeLeft, in the order
 * LessonOpenOrderFragment builds it, and runs the method's body.
 */
public class GetTimeLeftClosure extends AroundClosure {
    public GetTimeLeftClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // args is never read because every value comes from the captured state.
        // Conversions.longValue unboxes the two boxed slots back into the long minutes and seconds
        // that the body takes.
        return LessonOpenOrderFragment.buildTimeLeftText((LessonOpenOrderFragment) state[0], Conversions.longValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
    }
}
