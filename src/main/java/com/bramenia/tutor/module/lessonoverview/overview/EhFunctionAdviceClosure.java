/*
 * Resumes LessonOverviewPresenter.fetchLessonEvaluationStatWithPastBody for AspectJ around advice,
 * forwarding the captured Kotlin Function2.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import kotlin.jvm.functions.Function2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhFunctionAdviceClosure extends AroundClosure {
    public EhFunctionAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot 1 is cast to the raw Function2 type, so only the interface is checked, not its type
        // arguments.
        LessonOverviewPresenter.fetchLessonEvaluationStatWithPastBody((LessonOverviewPresenter) objArr[0], (Function2) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
