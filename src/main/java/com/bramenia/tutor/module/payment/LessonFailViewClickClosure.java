/*
 * Closure that calls PayLessonSuccessFragment.bindBodyViews with the fragment, view and join point
 * from constructor state slots 0 to 2, then returns null to the aspect.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonFailViewClickClosure extends AroundClosure {

    public LessonFailViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PayLessonSuccessFragment.bindBodyViews(
                (PayLessonSuccessFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
