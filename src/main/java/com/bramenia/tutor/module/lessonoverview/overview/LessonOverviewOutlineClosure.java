/*
 * AspectJ around-closure that calls the fragment's renderOutlineAdvice with the fragment, an
 * Outline and the JoinPoint from state slots 0 to 2, always returning null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Outline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonOverviewOutlineClosure extends AroundClosure {
    public LessonOverviewOutlineClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        LessonOverviewFragment.renderOutlineAdvice((LessonOverviewFragment) this.state[0], (Outline) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
