/*
 * Around-closure that calls ShowReportClickListener.onShowReport with the listener, view and join
 * point taken from state slots 0, 1 and 2. The caller must fill state in that order.
 */
package com.bramenia.tutor.primary.module.video.exercise.report;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportViewAspectClosureF extends AroundClosure {
    public ReportViewAspectClosureF(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShowReportClickListener.onShowReport((ShowReportClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
