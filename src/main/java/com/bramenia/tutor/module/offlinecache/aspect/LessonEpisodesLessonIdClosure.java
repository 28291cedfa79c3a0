/*
 * Lets around advice proceed into LessonEpisodesPresenter.getLessonIdImpl and returns the int id
 * boxed for the advice.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonEpisodesLessonIdClosure extends AroundClosure {
    public LessonEpisodesLessonIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // Conversions.intObject boxes the int because run returns Object. The presenter is in slot
        // 0 and the JoinPoint in slot 1.
        return Conversions.intObject(LessonEpisodesPresenter.getLessonIdImpl((LessonEpisodesPresenter) closureState[0], (JoinPoint) closureState[1]));
    }
}
