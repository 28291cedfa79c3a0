/*
 * Resumes LessonOverviewPresenter.createLessonOrderBody for AspectJ around advice, rebuilding a
 * Lesson, a Map, a ValueCallback2 and an ErrorListener from the captured state.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.model.common.lesson.Lesson;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhLessonMapRequestAdviceClosure extends AroundClosure {
    public EhLessonMapRequestAdviceClosure(Object[] state) {
        super(state);
    }

    /**
     * Throwable is declared so exceptions from the body reach the advice untouched.
     */
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        // Slots 0 through 5 must follow this exact order; a misplaced entry fails its cast at call
        // time.
        LessonOverviewPresenter.createLessonOrderBody((LessonOverviewPresenter) objArr[0], (Lesson) objArr[1], (Map) objArr[2], (ValueCallback2) objArr[3], (ErrorListener) objArr[4], (JoinPoint) objArr[5]);
        return null;
    }
}
