/*
 * Defers launchEpisodeCommentBody so around advice can proceed with an episode, comment and
 * qualification captured when the closure was built. The call returns nothing, so run yields null.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.model.comment.Comment;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.module.episode.base.model.CommentQualification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'launchEpisodeCommentBody' in 'com.bramenia.tutor.module.lessonhome.AggregationCommentFragment'
public class AdviceCommentLaunchEpisodeCommentClosure extends AroundClosure {
    public AdviceCommentLaunchEpisodeCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The expected slots are 0 fragment, 1 Episode, 2 Comment, 3 CommentQualification and 4
        // JoinPoint. Swapping any two breaks the casts with ClassCastException.
        AggregationCommentFragment.launchEpisodeCommentBody((AggregationCommentFragment) state[0], (Episode) state[1], (Comment) state[2], (CommentQualification) state[3], (JoinPoint) state[4]);
        return null;
    }
}
