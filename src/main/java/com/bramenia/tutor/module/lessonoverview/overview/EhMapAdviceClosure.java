/*
 * Resumes LessonOverviewPresenter.requestBookCourseWithParamsBody for AspectJ around advice with
 * the captured parameter Map.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhMapAdviceClosure extends AroundClosure {
    public EhMapAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        // The Map in slot 1 is passed as a raw type; run rethrows anything the body throws through
        // its Throwable clause.
        LessonOverviewPresenter.requestBookCourseWithParamsBody((LessonOverviewPresenter) objArr[0], (Map) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
