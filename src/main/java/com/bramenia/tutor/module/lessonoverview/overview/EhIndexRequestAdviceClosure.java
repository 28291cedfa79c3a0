/*
 * Resumes LessonOverviewPresenter.fetchOpenOrderBody for AspectJ around advice, rebuilding an int,
 * a ValueCallback2 and an ErrorListener from the captured state.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EhIndexRequestAdviceClosure extends AroundClosure {
    public EhIndexRequestAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot 1 is a boxed int unwrapped by Conversions.intValue, so a boxed 3 reaches the body
        // as 3; slots 2 and 3 are the callback and listener.
        LessonOverviewPresenter.fetchOpenOrderBody((LessonOverviewPresenter) objArr[0], Conversions.intValue(objArr[1]), (ValueCallback2) objArr[2], (ErrorListener) objArr[3], (JoinPoint) objArr[4]);
        return null;
    }
}
