/*
 * Around-closure that returns LessonHomeAspect.resolveAdvice's result for the stored aspect and
 * join point, with no conversion.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResolveAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return LessonHomeAspect.resolveAdvice((LessonHomeAspect)state[0], (JoinPoint)state[1]);
    }

    public ResolveAdvice(Object[] args) {
        super(args);
    }
}
