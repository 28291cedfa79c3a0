/*
 * Around-closure that forwards its stored aspect and join point to LessonHomeAspect.countAdvice
 * and returns the int result boxed.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CountAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // Boxing is required because run must return an Object.
        return org.aspectj.runtime.internal.Conversions.intObject(LessonHomeAspect.countAdvice((LessonHomeAspect)state[0], (JoinPoint)state[1]));
    }

    public CountAdvice(Object[] args) {
        super(args);
    }
}
