/*
 * AspectJ around-closure that calls the presenter's reloadBody with the presenter, a flag and the
 * JoinPoint from state slots 0 to 2.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonOverviewFlagClosure extends AroundClosure {
    public LessonOverviewFlagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The flag in slot 1 is boxed and is unwrapped with Conversions.booleanValue.
        LessonOverviewPresenter.reloadBody((LessonOverviewPresenter) this.state[0], Conversions.booleanValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
