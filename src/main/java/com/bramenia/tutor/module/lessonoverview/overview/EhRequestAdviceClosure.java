/*
 * Resumes LessonOverviewPresenter.fetchLessonBody for AspectJ around advice, rebuilding an
 * ILoadingView, a flag, a ValueCallback2 and an ErrorListener from the captured state.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.vallenix.tutor.base.mvp.view.ILoadingView;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EhRequestAdviceClosure extends AroundClosure {
    public EhRequestAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot 2 is a boxed Boolean unwrapped by Conversions.booleanValue; slots 1, 3, 4 and 5 are
        // cast to ILoadingView, ValueCallback2, ErrorListener and JoinPoint.
        LessonOverviewPresenter.fetchLessonBody((LessonOverviewPresenter) objArr[0], (ILoadingView) objArr[1], Conversions.booleanValue(objArr[2]), (ValueCallback2) objArr[3], (ErrorListener) objArr[4], (JoinPoint) objArr[5]);
        return null;
    }
}
