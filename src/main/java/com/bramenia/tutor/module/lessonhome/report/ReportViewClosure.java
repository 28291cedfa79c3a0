/*
 * Passes the stored fragment, View and JoinPoint to LessonEpisodeReportFragment.startShare2Impl
 * when around advice proceeds.
 */
package com.bramenia.tutor.module.lessonhome.report;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportViewClosure extends AroundClosure {

    public ReportViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The View at index 1 is cast before the call, and run's args go unused.
        Object[] state = this.state;
        LessonEpisodeReportFragment.startShare2Impl((LessonEpisodeReportFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
