/*
 * Forwards proceeding around advice to LessonEpisodeReportPresenter.getApiTagAdvice and returns
 * its result unchanged.
 */
package com.bramenia.tutor.module.lessonhome.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportStateClosure extends AroundClosure {

    public ReportStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Here state[0] is the presenter and state[1] the JoinPoint.
        Object[] state = this.state;
        return LessonEpisodeReportPresenter.getApiTagAdvice((LessonEpisodeReportPresenter) state[0], (JoinPoint) state[1]);
    }
}
