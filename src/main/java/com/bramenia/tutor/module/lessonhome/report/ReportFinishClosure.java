/*
 * Lets around advice continue into LessonEpisodeReportFragment.finishImpl with the fragment and
 * JoinPoint captured at construction.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportFinishClosure extends AroundClosure {

    public ReportFinishClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 must be the fragment and index 1 the JoinPoint.
        Object[] state = this.state;
        LessonEpisodeReportFragment.finishImpl((LessonEpisodeReportFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
