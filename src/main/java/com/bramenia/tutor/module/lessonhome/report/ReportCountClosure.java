/*
 * Lets around advice continue into LessonEpisodeReportFragment.getReportCount and returns its int
 * count to the caller.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportCountClosure extends AroundClosure {

    public ReportCountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // intObject boxes the int, so 3 becomes an Integer holding 3.
        return Conversions.intObject(LessonEpisodeReportFragment.getReportCount((LessonEpisodeReportFragment) state[0], (JoinPoint) state[1]));
    }
}
