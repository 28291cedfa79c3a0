/*
 * Runs LessonHomeFragment.wrapCallEpisodeQualificationBody on demand, forwarding the stored
 * episode and comment qualification together with the fragment and join point.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.module.episode.base.model.CommentQualification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallEpisodeQualification extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is fragment, Episode, CommentQualification, join point; a swapped pair fails
        // at the cast with ClassCastException.
        LessonHomeFragment.wrapCallEpisodeQualificationBody((LessonHomeFragment) state[0], (Episode) state[1], (CommentQualification) state[2], (JoinPoint) state[3]);
        return null;
    }

    public WrapCallEpisodeQualification(Object[] objArr) {
        super(objArr);
    }
}
