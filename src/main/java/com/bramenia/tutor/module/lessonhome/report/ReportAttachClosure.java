/*
 * Proceeds into LessonEpisodeReportPresenter.attachViewAdvice with the stored presenter,
 * EpisodeReportView and JoinPoint.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportAttachClosure extends AroundClosure {

    public ReportAttachClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Here state[0] is a presenter, not a fragment, and the view sits at index 1.
        Object[] state = this.state;
        LessonEpisodeReportPresenter.attachViewAdvice((LessonEpisodeReportPresenter) state[0], (EpisodeReportView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
