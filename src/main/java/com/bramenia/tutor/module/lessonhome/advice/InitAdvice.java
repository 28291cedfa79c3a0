/*
 * Around-closure that passes the stored aspect and join point to LessonHomeAspect.initAdvice and
 * returns null, because that advice yields no value.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.initAdvice((LessonHomeAspect)state[0], (JoinPoint)state[1]);
        return null;
    }

    public InitAdvice(Object[] args) {
        super(args);
    }
}
