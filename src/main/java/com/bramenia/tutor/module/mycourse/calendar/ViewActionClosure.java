/*
 * Wraps a fragment, a View and a join point so that around advice can proceed into
 * MyCourseCalendarFragment.setupHeadImpl; run returns null.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the original setupHead body.
public class ViewActionClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot 0 must hold the fragment and slot 1 the View, or the casts throw.
        MyCourseCalendarFragment.setupHeadImpl((MyCourseCalendarFragment) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }

    public ViewActionClosure(Object[] args) {
        super(args);
    }
}
