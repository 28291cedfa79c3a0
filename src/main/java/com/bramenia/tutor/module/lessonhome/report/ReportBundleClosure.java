/*
 * Proceeds into LessonEpisodeReportFragment.onViewCreatedImpl, passing the fragment, View, Bundle
 * and JoinPoint stored in this closure.
 */
package com.bramenia.tutor.module.lessonhome.report;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportBundleClosure extends AroundClosure {

    public ReportBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Holds four entries in fixed order, a null Bundle is passed on as is, and target
        // exceptions escape through the declared Throwable.
        Object[] state = this.state;
        LessonEpisodeReportFragment.onViewCreatedImpl((LessonEpisodeReportFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
