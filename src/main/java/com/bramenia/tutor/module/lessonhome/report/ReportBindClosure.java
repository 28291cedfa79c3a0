/*
 * Lets around advice continue into LessonEpisodeReportPresenter.onCompleteBtnClickedAdvice with
 * the captured presenter and JoinPoint.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportBindClosure extends AroundClosure {

    public ReportBindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args handed to run are ignored, and only the captured state is used.
        Object[] state = this.state;
        LessonEpisodeReportPresenter.onCompleteBtnClickedAdvice((LessonEpisodeReportPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
