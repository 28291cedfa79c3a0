/*
 * Unpacks a CommentEpisodeFragment, an Episode, a Comment and a JoinPoint from indexes 0 to 3 and
 * passes them to CommentEpisodeFragment.renderCommentBody; returns null, and a Throwable from that
 * call propagates out of run.
 */
package com.bramenia.tutor.module.episodecomment;

import com.bramenia.tutor.model.comment.Comment;
import com.bramenia.tutor.model.common.episode.Episode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubmitAdviceClosure extends AroundClosure {
    public SubmitAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommentEpisodeFragment.renderCommentBody((CommentEpisodeFragment) state[0], (Episode) state[1], (Comment) state[2], (JoinPoint) state[3]);
        return null;
    }
}
