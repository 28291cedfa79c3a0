/*
 * Resumes LessonOverviewFragment.refresh for AspectJ around advice with the fragment and join
 * point captured at construction.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ERefreshAdviceClosure extends AroundClosure {
    public ERefreshAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // The advice always receives null from this closure.
        LessonOverviewFragment.refresh((LessonOverviewFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
