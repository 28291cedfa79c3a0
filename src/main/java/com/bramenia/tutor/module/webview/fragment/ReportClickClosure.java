/*
 * Lets the aspect run the report click listener's body: the state holds the listener, the clicked
 * View and the join point, passed in that order to onClickBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportClickClosure extends AroundClosure {

    public ReportClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonEpisodeReportBrowseFragment$ReportClickListener.onClickBody((LessonEpisodeReportBrowseFragment$ReportClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
