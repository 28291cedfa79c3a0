/*
 * Wraps a fragment, a Bundle and a join point so that around advice can proceed into
 * MyCourseCalendarFragment.onSaveInstanceStateImpl; run then returns null.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the original onSaveInstanceState body.
public class BundleActionClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) {
        // Reads the array given to the constructor; the run parameter is not consulted.
        Object[] objArr = this.state;
        MyCourseCalendarFragment.onSaveInstanceStateImpl((MyCourseCalendarFragment) objArr[0], (Bundle) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }

    public BundleActionClosure(Object[] args) {
        super(args);
    }
}
