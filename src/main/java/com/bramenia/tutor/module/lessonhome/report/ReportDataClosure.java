/*
 * Passes the stored fragment, EpisodeReportData and JoinPoint to
 * LessonEpisodeReportFragment.showReportImpl when around advice proceeds.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportDataClosure extends AroundClosure {

    public ReportDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The report data sits at index 1, and a wrong type there throws on the cast.
        Object[] state = this.state;
        LessonEpisodeReportFragment.showReportImpl((LessonEpisodeReportFragment) state[0], (EpisodeReportData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
