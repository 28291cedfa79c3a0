/*
 * Proceeds into LessonEpisodeReportFragment.isChecked and hands its boolean result back to the
 * around advice.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportCheckClosure extends AroundClosure {

    public ReportCheckClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Conversions.booleanObject boxes the primitive so that run can return it as an Object.
        return Conversions.booleanObject(LessonEpisodeReportFragment.isChecked((LessonEpisodeReportFragment) state[0], (JoinPoint) state[1]));
    }
}
