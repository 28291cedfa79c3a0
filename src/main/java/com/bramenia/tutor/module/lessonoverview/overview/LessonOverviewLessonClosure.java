/*
 * AspectJ around-closure that calls the fragment's lessonAdvice with the fragment, a Lesson, a
 * flag and the JoinPoint from state slots 0 to 3.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonOverviewLessonClosure extends AroundClosure {
    public LessonOverviewLessonClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 2 is a boxed boolean, unwrapped through Conversions.booleanValue.
        LessonOverviewFragment.lessonAdvice((LessonOverviewFragment) this.state[0], (Lesson) this.state[1], Conversions.booleanValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
