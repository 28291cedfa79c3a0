/*
 * Lets around advice proceed into LessonEpisodesPresenter.userIdImpl and returns the int result
 * boxed for the advice.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonEpisodesUserIdClosure extends AroundClosure {
    public LessonEpisodesUserIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The int is boxed with Conversions.intObject, and the advice unboxes it to restore the
        // original primitive return.
        return Conversions.intObject(LessonEpisodesPresenter.userIdImpl((LessonEpisodesPresenter) closureState[0], (JoinPoint) closureState[1]));
    }
}
