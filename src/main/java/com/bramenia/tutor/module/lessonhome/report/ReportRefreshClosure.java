/*
 * Continues around advice into LessonEpisodeReportFragment.refreshReport with the stored fragment
 * and JoinPoint.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportRefreshClosure extends AroundClosure {

    public ReportRefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run's args parameter is ignored in favour of the captured state.
        Object[] state = this.state;
        LessonEpisodeReportFragment.refreshReport((LessonEpisodeReportFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
