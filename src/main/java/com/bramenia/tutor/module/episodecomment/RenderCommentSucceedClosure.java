/*
 * Unpacks presenter, episode, submitted comment and JoinPoint in the four-slot order
 * renderCommentSucceed packed them, then runs renderCommentSucceedAdvice, which hides loading,
 * shows the success view and notifies the handler; returns null.
 */
package com.bramenia.tutor.module.episodecomment;

import com.bramenia.tutor.model.comment.Comment;
import com.bramenia.tutor.model.common.episode.Episode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderCommentSucceedClosure extends AroundClosure {
    public RenderCommentSucceedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentEpisodePresenter.renderCommentSucceedAdvice((CommentEpisodePresenter) state[0], (Episode) state[1], (Comment) state[2], (JoinPoint) state[3]);
        return null;
    }
}
