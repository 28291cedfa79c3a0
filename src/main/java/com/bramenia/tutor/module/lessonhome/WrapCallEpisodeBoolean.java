/*
 * Performs LessonHomeFragment.wrapCallEpisodeBooleanBody on run, unpacking an episode, a boxed
 * flag and the join point stored alongside the fragment.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.model.common.episode.Episode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallEpisodeBoolean extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Four slots are read: fragment, Episode, the flag unboxed via Conversions.booleanValue,
        // then the join point.
        LessonHomeFragment.wrapCallEpisodeBooleanBody((LessonHomeFragment) state[0], (Episode) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }

    public WrapCallEpisodeBoolean(Object[] objArr) {
        super(objArr);
    }
}
