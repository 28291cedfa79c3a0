/*
 * Resumes LessonOverviewFragment.checkState for AspectJ around advice, boxing its boolean answer
 * for the Object-typed return.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EStateCheckAdviceClosure extends AroundClosure {
    public EStateCheckAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Reads only slots 0 and 1 of the constructor array; the run parameter plays no part.
        return Conversions.booleanObject(LessonOverviewFragment.checkState((LessonOverviewFragment) objArr[0], (JoinPoint) objArr[1]));
    }
}
