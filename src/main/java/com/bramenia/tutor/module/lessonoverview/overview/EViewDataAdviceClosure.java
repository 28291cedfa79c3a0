/*
 * Resumes LessonOverviewFragment.getViewData for AspectJ around advice, passing back whatever it
 * returns.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EViewDataAdviceClosure extends AroundClosure {
    public EViewDataAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot 0 must be the fragment and slot 1 the join point, or the casts throw
        // ClassCastException.
        return LessonOverviewFragment.getViewData((LessonOverviewFragment) objArr[0], (JoinPoint) objArr[1]);
    }
}
