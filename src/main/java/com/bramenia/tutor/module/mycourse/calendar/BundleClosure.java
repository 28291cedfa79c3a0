/*
 * Wraps a fragment, a Bundle and a join point so that around advice can proceed into
 * MyCourseCalendarFragment.onCreateImpl.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the original onCreate body.
public class BundleClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) {
        // The casts assume slot 0 holds the fragment and slot 1 a Bundle; any other order throws
        // ClassCastException.
        Object[] objArr = this.state;
        MyCourseCalendarFragment.onCreateImpl((MyCourseCalendarFragment) objArr[0], (Bundle) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }

    public BundleClosure(Object[] args) {
        super(args);
    }
}
