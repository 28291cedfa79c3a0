/*
 * Holds a fragment, an Episode, a CommentQualification and a JoinPoint, and on proceed passes them
 * to LessonEpisodeReportFragment.showEpisodeImpl.
 */
package com.bramenia.tutor.module.lessonhome.report;

import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.module.episode.base.model.CommentQualification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportQualifyClosure extends AroundClosure {

    public ReportQualifyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The four entries come in order as fragment, Episode, CommentQualification, JoinPoint,
        // and a mismatch throws ClassCastException.
        Object[] state = this.state;
        LessonEpisodeReportFragment.showEpisodeImpl((LessonEpisodeReportFragment) state[0], (Episode) state[1], (CommentQualification) state[2], (JoinPoint) state[3]);
        return null;
    }
}
