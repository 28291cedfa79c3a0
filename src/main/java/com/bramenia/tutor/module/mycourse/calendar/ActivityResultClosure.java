/*
 * Packages a fragment, two boxed ints, an Intent and a join point so that AspectJ around advice
 * can proceed into MyCourseCalendarFragment.onActivityResultImpl with them.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around closure that runs the original onActivityResult body.
public class ActivityResultClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) throws Throwable {
        // Values come from the array given to the constructor, not from the run parameter, and
        // slots 1 and 2 are unboxed back to int.
        Object[] objArr = this.state;
        MyCourseCalendarFragment.onActivityResultImpl((MyCourseCalendarFragment) objArr[0], Conversions.intValue(objArr[1]), Conversions.intValue(objArr[2]), (Intent) objArr[3], (JoinPoint) objArr[4]);
        return null;
    }

    public ActivityResultClosure(Object[] args) {
        super(args);
    }
}
