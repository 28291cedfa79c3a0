/*
 * Reads a CommentEpisodeFragment from index 0 and a JoinPoint from index 1, passes them to
 * CommentEpisodeFragment.dismissAnyLoadingCommentProgressBody, and returns null as the void
 * result.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowCommentAdviceClosure extends AroundClosure {
    public ShowCommentAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentEpisodeFragment.dismissAnyLoadingCommentProgressBody((CommentEpisodeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
