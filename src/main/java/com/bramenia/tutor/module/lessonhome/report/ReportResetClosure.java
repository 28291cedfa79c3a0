/*
 * Proceeds into LessonEpisodeReportFragment.resetImpl using the fragment and JoinPoint captured
 * when the closure was built.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportResetClosure extends AroundClosure {

    public ReportResetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The casts expect the fragment first and the JoinPoint second.
        Object[] state = this.state;
        LessonEpisodeReportFragment.resetImpl((LessonEpisodeReportFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
