/*
 * Defers onStartObserve for the exercise fragment so around advice can run it on proceed.
 * Exceptions from the body propagate through run, which declares Throwable.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'onStartObserve' in 'com.bramenia.tutor.module.lessonhome.AggregationExerciseFragment'
public class AdviceExerciseStartObserveClosure extends AroundClosure {
    public AdviceExerciseStartObserveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slots are 0 fragment and 1 JoinPoint. run returns null because the body returns
        // nothing.
        AggregationExerciseFragment.onStartObserve((AggregationExerciseFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
