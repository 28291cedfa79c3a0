/*
 * Closure that calls PayLessonSuccessFragment.onClickBody with the fragment, the clicked view and
 * the join point from constructor state slots 0 to 2, then returns null.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonFailSwitchClosure extends AroundClosure {

    public LessonFailSwitchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PayLessonSuccessFragment.onClickBody(
                (PayLessonSuccessFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
