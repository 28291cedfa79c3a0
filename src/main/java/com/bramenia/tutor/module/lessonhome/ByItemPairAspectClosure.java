/*
 * Forwards the aspect, LessonHomeViewModel and join point from the three state slots to
 * LessonHomeAspect.bindEpisodeItems; nothing from run's argument is used.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByItemPairAspectClosure extends AroundClosure {
    public ByItemPairAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.bindEpisodeItems((LessonHomeAspect) state[0], (LessonHomeViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
