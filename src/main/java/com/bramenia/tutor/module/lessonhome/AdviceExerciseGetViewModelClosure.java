/*
 * Replays getViewModelAdvice for the captured exercise fragment, so around advice receives the
 * view model it returns when proceeding.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'getViewModelAdvice' in 'com.bramenia.tutor.module.lessonhome.AggregationExerciseFragment'
public class AdviceExerciseGetViewModelClosure extends AroundClosure {
    public AdviceExerciseGetViewModelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The fragment must sit in state[0] and the JoinPoint in state[1].
        return AggregationExerciseFragment.getViewModelAdvice((AggregationExerciseFragment) state[0], (JoinPoint) state[1]);
    }
}
