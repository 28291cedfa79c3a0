/*
 * Replays LessonHomeFragment.wrapCallEpisodeListBooleanBody on run with an episode, a list, a
 * boxed flag and the join point, returning null.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.model.common.episode.Episode;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallEpisodeListBoolean extends AroundClosure {
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The List cast is unchecked, so element types are not verified here; the state array
        // needs five slots.
        LessonHomeFragment.wrapCallEpisodeListBooleanBody((LessonHomeFragment) state[0], (Episode) state[1], (List) state[2], Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }

    public WrapCallEpisodeListBoolean(Object[] objArr) {
        super(objArr);
    }
}
