/*
 * Proceeds into LessonEpisodeReportFragment.getPresenter5 and hands its result back to the around
 * advice.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportTrackClosure extends AroundClosure {

    public ReportTrackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expects the fragment at index 0 and the JoinPoint at index 1.
        Object[] state = this.state;
        return LessonEpisodeReportFragment.getPresenter5((LessonEpisodeReportFragment) state[0], (JoinPoint) state[1]);
    }
}
