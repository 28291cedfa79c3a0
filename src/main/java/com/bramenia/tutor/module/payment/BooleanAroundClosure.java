/*
 * Holds the captured arguments of an AspectJ around advice and, when run, passes them to
 * LessonOpenOrderFragment.booleanBody, boxing its boolean result through Conversions.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.runtime.internal.Conversions;

public class BooleanAroundClosure extends org.aspectj.runtime.internal.AroundClosure {
    public BooleanAroundClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(LessonOpenOrderFragment.booleanBody((LessonOpenOrderFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
