/*
 * Resumes LessonOverviewFragment.getSelector for AspectJ around advice, returning its result as
 * is.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhSelectorAdviceClosure extends AroundClosure {
    public EhSelectorAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot 0 must be the fragment, not a presenter, and slot 1 the join point.
        return LessonOverviewFragment.getSelector((LessonOverviewFragment) objArr[0], (JoinPoint) objArr[1]);
    }
}
