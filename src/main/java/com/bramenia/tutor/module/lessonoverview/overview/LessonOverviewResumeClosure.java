/*
 * AspectJ around-closure that calls the presenter's onLoadBody with the presenter and JoinPoint
 * from state slots 0 and 1, then returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonOverviewResumeClosure extends AroundClosure {
    public LessonOverviewResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        LessonOverviewPresenter.onLoadBody((LessonOverviewPresenter) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
