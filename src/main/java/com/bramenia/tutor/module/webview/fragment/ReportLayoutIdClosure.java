/*
 * Lets the aspect run the report fragment's layout-id lookup, taking the fragment and join point
 * from the state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportLayoutIdClosure extends AroundClosure {

    public ReportLayoutIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unlike the void closures here, this one returns a value: the body's int is boxed with
        // Conversions.intObject so run can return it as an Object.
        return Conversions.intObject(LessonEpisodeReportBrowseFragment.getLayoutResIdBody((LessonEpisodeReportBrowseFragment) state[0], (JoinPoint) state[1]));
    }

}
