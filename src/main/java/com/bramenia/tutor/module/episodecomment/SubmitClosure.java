/*
 * Unpacks presenter, comment and JoinPoint packed by submit and runs submitAdvice, which tags the
 * comment with the episode id and sends it; returns null since submit is void.
 */
package com.bramenia.tutor.module.episodecomment;

import com.bramenia.tutor.model.comment.Comment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubmitClosure extends AroundClosure {
    public SubmitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentEpisodePresenter.submitAdvice((CommentEpisodePresenter) state[0], (Comment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
