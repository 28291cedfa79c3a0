package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that replays renderLessonDetail with the fragment, Lesson and join point
 * captured at construction; run lets exceptions propagate and returns null.
 */
public class LessonAndFragmentRefreshClosure extends AroundClosure {

    public LessonAndFragmentRefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.renderLessonDetail((LessonOverviewFragment) state[0], (Lesson) state[1], (JoinPoint) state[2]);
        return null;
    }
}
