/*
 * Lets around advice proceed into LessonEpisodesPresenter.getViewClassImpl and returns its result
 * unchanged.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonEpisodesViewClassClosure extends AroundClosure {
    public LessonEpisodesViewClassClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The presenter is in slot 0 and the JoinPoint in slot 1. The array passed to run is not
        // consulted.
        return LessonEpisodesPresenter.getViewClassImpl((LessonEpisodesPresenter) closureState[0], (JoinPoint) closureState[1]);
    }
}
