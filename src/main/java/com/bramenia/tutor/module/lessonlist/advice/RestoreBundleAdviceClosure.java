/*
 * AspectJ around closure whose run forwards its captured presenter, Bundle and join point to
 * CouponLessonListPresenter.onRestoreSavedInstanceBody, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.advice;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RestoreBundleAdviceClosure extends AroundClosure {
    public RestoreBundleAdviceClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots hold presenter, Bundle and join point, in that order, and the casts rely on it.
        Object[] state = this.state;
        CouponLessonListPresenter.onRestoreSavedInstanceBody((CouponLessonListPresenter) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
