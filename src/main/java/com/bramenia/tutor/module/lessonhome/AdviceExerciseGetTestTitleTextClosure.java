/*
 * Lets around advice proceed into getTestTitleText and hand back what it produces, using the
 * exercise fragment and join point captured at construction.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'getTestTitleText' in 'com.bramenia.tutor.module.lessonhome.AggregationExerciseFragment'
public class AdviceExerciseGetTestTitleTextClosure extends AroundClosure {
    public AdviceExerciseGetTestTitleTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The body's result is returned as is, so a null from the body passes straight through.
        return AggregationExerciseFragment.getTestTitleText((AggregationExerciseFragment) state[0], (JoinPoint) state[1]);
    }
}
