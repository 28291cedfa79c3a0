/*
 * Forwards a stored LessonEpisodeCard from slot 1 to LessonHomeAspect.resolveEpisodeCard, with the
 * aspect from slot 0 and the join point from slot 2, and returns its result unchanged.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByEpisodeCardResultClosure extends AroundClosure {
    public ByEpisodeCardResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonHomeAspect.resolveEpisodeCard((LessonHomeAspect) state[0], (LessonEpisodeCard) state[1], (JoinPoint) state[2]);
    }
}
