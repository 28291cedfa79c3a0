/*
 * Holds the arguments of an activity-result call as an AspectJ around-closure and passes them to
 * LessonHomeAspect.activityResultAdvice when run is invoked.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityResultAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // The slot order is fixed as aspect, two boxed ints, Intent, join point; the args given to
        // run are ignored.
        LessonHomeAspect.activityResultAdvice((LessonHomeAspect)state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), org.aspectj.runtime.internal.Conversions.intValue(state[2]), (Intent)state[3], (JoinPoint)state[4]);
        return null;
    }

    public ActivityResultAdvice(Object[] args) {
        super(args);
    }
}
