/*
 * Closure that runs PayLessonSuccessFragment.setupHeadBody with the fragment, view and join point
 * held in constructor state slots 0, 1 and 2, then returns null to the aspect.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonFailClickClosure extends AroundClosure {

    public LessonFailClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PayLessonSuccessFragment.setupHeadBody(
                (PayLessonSuccessFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
