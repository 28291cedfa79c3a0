/*
 * Defers bindContentObserver so around advice can proceed with the exercise fragment and an
 * AggregationExerciseAgendaLoader, both captured when the closure was built.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'bindContentObserver' in 'com.bramenia.tutor.module.lessonhome.AggregationExerciseFragment'
public class AdviceExerciseBindContentObserverClosure extends AroundClosure {
    public AdviceExerciseBindContentObserverClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is fragment, loader, JoinPoint. The call has no result, hence null.
        AggregationExerciseFragment.bindContentObserver((AggregationExerciseFragment) state[0], (AggregationExerciseAgendaLoader) state[1], (JoinPoint) state[2]);
        return null;
    }
}
