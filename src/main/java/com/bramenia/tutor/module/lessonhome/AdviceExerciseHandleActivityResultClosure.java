/*
 * Lets around advice proceed into handleActivityResult on the exercise fragment, restoring the two
 * boxed int codes and the Intent captured at construction.
 */
package com.bramenia.tutor.module.lessonhome;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Splitted from method: 'handleActivityResult' in 'com.bramenia.tutor.module.lessonhome.AggregationExerciseFragment'
public class AdviceExerciseHandleActivityResultClosure extends AroundClosure {
    public AdviceExerciseHandleActivityResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.intValue unboxes slots 1 and 2 into the int parameters. Slot 3 is the
        // Intent, which stays null after the cast if null was captured.
        AggregationExerciseFragment.handleActivityResult((AggregationExerciseFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
