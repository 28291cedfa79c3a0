/*
 * Lets around advice proceed into LessonEpisodesPresenter.requestDataImpl and returns whatever it
 * produces.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonEpisodesRequestDataClosure extends AroundClosure {
    public LessonEpisodesRequestDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] closureState = this.state;
        return LessonEpisodesPresenter.requestDataImpl((LessonEpisodesPresenter) closureState[0], (JoinPoint) closureState[1]);
    }
}
