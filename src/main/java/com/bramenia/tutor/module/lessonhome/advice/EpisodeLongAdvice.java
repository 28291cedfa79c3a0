/*
 * Around-closure carrying an Episode and a long value that forwards both, with the aspect and join
 * point, to LessonHomeAspect.episodeLongAdvice.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import com.bramenia.tutor.model.common.episode.Episode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EpisodeLongAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // state[2] must hold a boxed long, which is unboxed before the call.
        LessonHomeAspect.episodeLongAdvice((LessonHomeAspect)state[0], (Episode)state[1], org.aspectj.runtime.internal.Conversions.longValue(state[2]), (JoinPoint)state[3]);
        return null;
    }

    public EpisodeLongAdvice(Object[] args) {
        super(args);
    }
}
