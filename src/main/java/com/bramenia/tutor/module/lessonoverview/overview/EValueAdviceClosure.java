/*
 * Resumes LessonOverviewFragment.getValue for AspectJ around advice and returns its result as is.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EValueAdviceClosure extends AroundClosure {
    public EValueAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // The array handed to the constructor, not the run argument, supplies the fragment and
        // join point.
        return LessonOverviewFragment.getValue((LessonOverviewFragment) objArr[0], (JoinPoint) objArr[1]);
    }
}
