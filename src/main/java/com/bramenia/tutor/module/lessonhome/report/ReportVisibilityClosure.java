/*
 * Proceeds into LessonEpisodeReportFragment.setCommentVisibleImpl with the stored fragment, flag
 * and JoinPoint.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportVisibilityClosure extends AroundClosure {

    public ReportVisibilityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 1 holds a boxed Boolean that Conversions.booleanValue turns back into a primitive,
        // so Boolean.TRUE gives true.
        LessonEpisodeReportFragment.setCommentVisibleImpl((LessonEpisodeReportFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
