/*
 * Resumes LessonOverviewPresenter.logShowAndBlockBody for AspectJ around advice, passing the
 * captured String along.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhStringAdviceClosure extends AroundClosure {
    public EhStringAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot 1 is cast to String; the run argument is ignored and null is returned.
        LessonOverviewPresenter.logShowAndBlockBody((LessonOverviewPresenter) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
