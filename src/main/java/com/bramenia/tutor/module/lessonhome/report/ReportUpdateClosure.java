/*
 * Lets around advice continue into LessonEpisodeReportPresenter.logApiTag with the captured
 * presenter and JoinPoint.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportUpdateClosure extends AroundClosure {

    public ReportUpdateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 holds a presenter, unlike the fragment-based closures in this package.
        Object[] state = this.state;
        LessonEpisodeReportPresenter.logApiTag((LessonEpisodeReportPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
