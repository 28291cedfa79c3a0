/*
 * Continues around advice into LessonEpisodeReportFragment.dismissProgressImpl using the stored
 * fragment and JoinPoint.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportDismissClosure extends AroundClosure {

    public ReportDismissClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Returns null, so the proceed call yields no value.
        Object[] state = this.state;
        LessonEpisodeReportFragment.dismissProgressImpl((LessonEpisodeReportFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
