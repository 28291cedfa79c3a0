/*
 * Unpacks the presenter and JoinPoint packed by loadComment and runs loadCommentAdvice, which
 * starts the comment request; returns null since the method is void.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadCommentClosure extends AroundClosure {
    public LoadCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentEpisodePresenter.loadCommentAdvice((CommentEpisodePresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
