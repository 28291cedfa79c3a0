/*
 * Closure that calls PayLessonSuccessFragment.refreshAllViews with the fragment, view and join
 * point from constructor state slots 0 to 2, then returns null to the aspect.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonFailShowClosure extends AroundClosure {

    public LessonFailShowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PayLessonSuccessFragment.refreshAllViews(
                (PayLessonSuccessFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
