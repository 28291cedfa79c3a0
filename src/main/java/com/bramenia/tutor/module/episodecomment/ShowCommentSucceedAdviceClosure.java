/*
 * Unpacks four state slots, a CommentEpisodeFragment, an Episode, a Comment and a JoinPoint, and
 * passes them in that order to CommentEpisodeFragment.renderCommentSucceedBody; run may throw any
 * Throwable from that call and otherwise returns null.
 */
package com.bramenia.tutor.module.episodecomment;

import com.bramenia.tutor.model.comment.Comment;
import com.bramenia.tutor.model.common.episode.Episode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowCommentSucceedAdviceClosure extends AroundClosure {
    public ShowCommentSucceedAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommentEpisodeFragment.renderCommentSucceedBody((CommentEpisodeFragment) state[0], (Episode) state[1], (Comment) state[2], (JoinPoint) state[3]);
        return null;
    }
}
