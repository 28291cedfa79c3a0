/*
 * Lets the aspect run onOrderOverdue's body later. The constructor keeps the packed state, and run
 * hands the fragment and join point to applyOnOrderOverdue.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks [fragment, join point] of onOrderOverdue, in the order LessonOpenOrderFragment builds it,
 * and runs the method's body; the method is void, so it returns null.
 */
public class OnOrderOverdueClosure extends AroundClosure {
    public OnOrderOverdueClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The state array is read rather than args, so the values are the ones packed when the
        // closure was built.
        Object[] state = this.state;
        LessonOpenOrderFragment.applyOnOrderOverdue((LessonOpenOrderFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
