/*
 * Closure around the report fragment's view creation: the state holds the fragment, its View, the
 * Bundle and the join point, and run calls onViewCreatedBody with all four.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportViewCreatedClosure extends AroundClosure {

    public ReportViewCreatedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonEpisodeReportBrowseFragment.onViewCreatedBody((LessonEpisodeReportBrowseFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }

}
