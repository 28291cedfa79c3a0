/*
 * Resumes LessonOverviewPresenter.onSaveInstanceBody for AspectJ around advice, supplying the
 * presenter, Bundle and join point captured at construction.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhBundleAdviceClosure extends AroundClosure {
    public EhBundleAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot order presenter, Bundle, join point must match the order in which the state array
        // was filled.
        LessonOverviewPresenter.onSaveInstanceBody((LessonOverviewPresenter) objArr[0], (Bundle) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
