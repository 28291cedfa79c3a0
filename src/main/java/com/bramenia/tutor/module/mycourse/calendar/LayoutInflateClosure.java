/*
 * Holds a fragment, a LayoutInflater, a View, a Bundle and a join point, and when around advice
 * proceeds it passes all five, in that order, to MyCourseCalendarFragment.setupViewImpl.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the original setupView body.
public class LayoutInflateClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) {
        // Slots 0 to 4 follow the parameter order of setupViewImpl, and run returns null.
        Object[] objArr = this.state;
        MyCourseCalendarFragment.setupViewImpl((MyCourseCalendarFragment) objArr[0], (LayoutInflater) objArr[1], (View) objArr[2], (Bundle) objArr[3], (JoinPoint) objArr[4]);
        return null;
    }

    public LayoutInflateClosure(Object[] args) {
        super(args);
    }
}
