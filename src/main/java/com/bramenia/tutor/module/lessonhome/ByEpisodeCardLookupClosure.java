/*
 * Stores aspect, LessonEpisodeCard and join point. Run forwards them to
 * LessonHomeAspect.lookupEpisodeCard and returns whatever that call yields to the caller of run.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByEpisodeCardLookupClosure extends AroundClosure {
    public ByEpisodeCardLookupClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonHomeAspect.lookupEpisodeCard((LessonHomeAspect) state[0], (LessonEpisodeCard) state[1], (JoinPoint) state[2]);
    }
}
