/*
 * Proceeds into LessonEpisodeReportPresenter.detachViewAdvice with the captured presenter,
 * EpisodeReportView and JoinPoint.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportDetachClosure extends AroundClosure {

    public ReportDetachClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the same layout as ReportAttachClosure (presenter, view, JoinPoint), and run's args
        // are not read.
        Object[] state = this.state;
        LessonEpisodeReportPresenter.detachViewAdvice((LessonEpisodeReportPresenter) state[0], (EpisodeReportView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
