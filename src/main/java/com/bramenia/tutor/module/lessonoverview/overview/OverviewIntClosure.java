/*
 * Around closure whose run ignores its argument array, calls LessonOverviewAspect.adviseInt with
 * the aspect and JoinPoint held in its state, and boxes the int result with Conversions.intObject.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OverviewIntClosure extends AroundClosure {
    public OverviewIntClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(LessonOverviewAspect.adviseInt((LessonOverviewAspect)state[0], (JoinPoint)state[1]));
    }
}
