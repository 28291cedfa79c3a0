/*
 * Proceeds into LessonEpisodeReportFragment.setRewardVisibleImpl with the stored fragment, flag
 * and JoinPoint.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportEnableClosure extends AroundClosure {

    public ReportEnableClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The flag is stored boxed, so Conversions.booleanValue unwraps index 1 back into a
        // primitive before the call.
        LessonEpisodeReportFragment.setRewardVisibleImpl((LessonEpisodeReportFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
