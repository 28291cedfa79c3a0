/*
 * AspectJ around-closure that calls the fragment's toggleAdvice with the fragment, a flag, an int
 * and the JoinPoint from state slots 0 to 3.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonOverviewToggleClosure extends AroundClosure {
    public LessonOverviewToggleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The boxed values in slots 1 and 2 are unwrapped with Conversions.booleanValue and
        // intValue.
        LessonOverviewFragment.toggleAdvice((LessonOverviewFragment) this.state[0], Conversions.booleanValue(this.state[1]), Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
