/*
 * Around closure that forwards its stored aspect and JoinPoint to
 * LessonOverviewAspect.adviseResult and returns that object unchanged; the run arguments are not
 * used.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OverviewResultClosure extends AroundClosure {
    public OverviewResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonOverviewAspect.adviseResult((LessonOverviewAspect)state[0], (JoinPoint)state[1]);
    }
}
