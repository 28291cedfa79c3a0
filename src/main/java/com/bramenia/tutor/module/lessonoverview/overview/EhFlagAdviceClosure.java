/*
 * Resumes LessonOverviewPresenter.add2CartBody for AspectJ around advice, restoring its boolean
 * flag from the captured state.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EhFlagAdviceClosure extends AroundClosure {
    public EhFlagAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot 1 holds a boxed Boolean that Conversions.booleanValue unwraps, so Boolean.TRUE
        // reaches the body as true.
        LessonOverviewPresenter.add2CartBody((LessonOverviewPresenter) objArr[0], Conversions.booleanValue(objArr[1]), (JoinPoint) objArr[2]);
        return null;
    }
}
