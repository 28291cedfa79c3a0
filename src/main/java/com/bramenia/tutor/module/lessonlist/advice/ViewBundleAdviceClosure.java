/*
 * AspectJ around closure whose run passes its captured fragment, View, Bundle and join point to
 * CouponLessonListFragment.onViewCreatedAdvice, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.advice;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewBundleAdviceClosure extends AroundClosure {
    public ViewBundleAdviceClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots run fragment, View, Bundle, join point, and the casts rely on that order.
        Object[] state = this.state;
        CouponLessonListFragment.onViewCreatedAdvice((CouponLessonListFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
