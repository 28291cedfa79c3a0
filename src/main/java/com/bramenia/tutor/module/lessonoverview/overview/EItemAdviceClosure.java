/*
 * Resumes LessonOverviewFragment.getItem for AspectJ around advice and passes its result through
 * unchanged.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EItemAdviceClosure extends AroundClosure {
    public EItemAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Only slots 0 and 1 of the constructor array are read; the run parameter is ignored.
        return LessonOverviewFragment.getItem((LessonOverviewFragment) objArr[0], (JoinPoint) objArr[1]);
    }
}
