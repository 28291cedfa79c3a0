/*
 * Around-advice closure that returns LessonHomeFragment.getStringPairObserver for the fragment in
 * state slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonHomeStringPairObserverClosure extends AroundClosure {
    public LessonHomeStringPairObserverClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The observer is returned as an Object without conversion. The state must be fragment
        // then JoinPoint, or a cast throws.
        Object[] state = this.state;
        return LessonHomeFragment.getStringPairObserver((LessonHomeFragment) state[0], (JoinPoint) state[1]);
    }
}
