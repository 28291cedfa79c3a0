/*
 * Unpacks the presenter and JoinPoint that getComment packed, calls getCommentAdvice, and returns
 * its Comment, which getComment casts back; null when no comment is stored.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetCommentClosure extends AroundClosure {
    public GetCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return CommentEpisodePresenter.getCommentAdvice((CommentEpisodePresenter) state[0], (JoinPoint) state[1]);
    }
}
