/*
 * Proceeds into LessonEpisodeReportFragment.loadData with the captured fragment and JoinPoint when
 * around advice continues.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportLoadClosure extends AroundClosure {

    public ReportLoadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Exceptions from loadData escape through run's declared Throwable.
        Object[] state = this.state;
        LessonEpisodeReportFragment.loadData((LessonEpisodeReportFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
