/*
 * Around-advice closure that returns LessonHomeFragment.getAgendaViewModel for the fragment in
 * state slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonHomeAgendaViewModelClosure extends AroundClosure {
    public LessonHomeAgendaViewModelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The result passes through unchanged. The args parameter is unused, so the state order is
        // what counts.
        Object[] state = this.state;
        return LessonHomeFragment.getAgendaViewModel((LessonHomeFragment) state[0], (JoinPoint) state[1]);
    }
}
