/*
 * Resumes LessonOverviewFragment.updateView for AspectJ around advice using the captured fragment
 * and join point.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EUpdateAdviceClosure extends AroundClosure {
    public EUpdateAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Null is returned unconditionally, so the proceed call yields no value.
        LessonOverviewFragment.updateView((LessonOverviewFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
