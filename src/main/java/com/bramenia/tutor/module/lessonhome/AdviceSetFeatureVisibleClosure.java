/*
 * Defers setFeatureVisible so around advice can proceed with the home fragment and a flag captured
 * in boxed form at construction.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Splitted from method: 'setFeatureVisible' in 'com.bramenia.tutor.module.lessonhome.LessonHomeFragment'
public class AdviceSetFeatureVisibleClosure extends AroundClosure {
    public AdviceSetFeatureVisibleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanValue unboxes the flag in state[1] into the primitive boolean the
        // method takes. The JoinPoint follows in state[2].
        LessonHomeFragment.setFeatureVisible((LessonHomeFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
