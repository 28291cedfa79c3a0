/*
 * Proceeds into the static onClickAdvice of
 * LessonEpisodeReportFragment.CompleteButtonClickListener with the stored listener, View and
 * JoinPoint.
 */
package com.bramenia.tutor.module.lessonhome.report;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportHeaderClickClosure extends AroundClosure {

    public ReportHeaderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Index 0 is the listener, not the fragment, and the declared Throwable lets exceptions
        // from the listener side reach the advice.
        Object[] state = this.state;
        LessonEpisodeReportFragment.CompleteButtonClickListener.onClickAdvice((LessonEpisodeReportFragment.CompleteButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
