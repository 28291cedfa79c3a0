/*
 * Resumes LessonOverviewFragment.getCount for AspectJ around advice and hands its int back boxed.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ECountQueryAdviceClosure extends AroundClosure {
    public ECountQueryAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Conversions.intObject boxes the primitive because run returns Object; a count of 5 comes
        // back as an Integer holding 5.
        return Conversions.intObject(LessonOverviewFragment.getCount((LessonOverviewFragment) objArr[0], (JoinPoint) objArr[1]));
    }
}
