/*
 * Resumes LessonOverviewFragment.isFlagged for AspectJ around advice using the captured fragment
 * and join point.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EFlagCheckAdviceClosure extends AroundClosure {
    public EFlagCheckAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // The primitive result is boxed with Conversions.booleanObject, since run returns Object.
        return Conversions.booleanObject(LessonOverviewFragment.isFlagged((LessonOverviewFragment) objArr[0], (JoinPoint) objArr[1]));
    }
}
