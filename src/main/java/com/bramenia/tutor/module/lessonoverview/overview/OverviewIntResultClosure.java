/*
 * Around closure that reads the aspect from state slot 0 and the JoinPoint from slot 1, passes
 * them to LessonOverviewAspect.adviseIntResult and returns the int boxed as an Object.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OverviewIntResultClosure extends AroundClosure {
    public OverviewIntResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArray = this.state;
        return Conversions.intObject(LessonOverviewAspect.adviseIntResult((LessonOverviewAspect)objArray[0], (JoinPoint)objArray[1]));
    }
}
