/*
 * Performs LessonHomeFragment.wrapCallReportEpisodeBody on run with the stored report data and
 * episode, returning null.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.module.lessonhome.report.EpisodeReportData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallReportEpisode extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Report data precedes the Episode in slots 1 and 2, matching the body's parameter order;
        // slot 3 is the join point.
        LessonHomeFragment.wrapCallReportEpisodeBody((LessonHomeFragment) state[0], (EpisodeReportData) state[1], (Episode) state[2], (JoinPoint) state[3]);
        return null;
    }

    public WrapCallReportEpisode(Object[] objArr) {
        super(objArr);
    }
}
