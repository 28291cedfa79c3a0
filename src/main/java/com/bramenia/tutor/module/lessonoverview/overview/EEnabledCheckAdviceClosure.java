/*
 * Resumes LessonOverviewFragment.isEnabled for AspectJ around advice, reading fragment and join
 * point from the captured state.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EEnabledCheckAdviceClosure extends AroundClosure {
    public EEnabledCheckAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // The boolean result is boxed via Conversions.booleanObject so it can pass through the
        // Object return of run.
        return Conversions.booleanObject(LessonOverviewFragment.isEnabled((LessonOverviewFragment) objArr[0], (JoinPoint) objArr[1]));
    }
}
