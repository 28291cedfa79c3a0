/*
 * Around-advice closure that returns LessonHomeFragment.getAgendaCardObserver for the fragment
 * held in slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonHomeAgendaCardObserverClosure extends AroundClosure {
    public LessonHomeAgendaCardObserverClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The observer is returned as an Object without conversion. Only the constructor state,
        // fragment then JoinPoint, is read.
        Object[] state = this.state;
        return LessonHomeFragment.getAgendaCardObserver((LessonHomeFragment) state[0], (JoinPoint) state[1]);
    }
}
