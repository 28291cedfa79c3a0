/*
 * Proceeds into LessonEpisodeReportFragment.launchShareDialogImpl with the stored fragment, String
 * and JoinPoint.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportTitleClosure extends AroundClosure {

    public ReportTitleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The String sits at index 1, and the cast passes a null through.
        Object[] state = this.state;
        LessonEpisodeReportFragment.launchShareDialogImpl((LessonEpisodeReportFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
