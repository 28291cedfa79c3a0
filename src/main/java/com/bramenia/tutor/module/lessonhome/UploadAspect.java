/*
 * Defers a call to LessonHomeFragment.uploadAspectBody and performs it from stored state when run
 * is invoked.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadAspect extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expects slots fragment, agenda card, string, join point in that order; a slot of the
        // wrong type throws ClassCastException.
        LessonHomeFragment.uploadAspectBody((LessonHomeFragment) state[0], (EpisodeAgendaCard) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }

    public UploadAspect(Object[] objArr) {
        super(objArr);
    }
}
