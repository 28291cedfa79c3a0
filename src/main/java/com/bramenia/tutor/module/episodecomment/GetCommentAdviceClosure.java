/*
 * Unpacks a CommentEpisodeFragment at index 0 and a JoinPoint at index 1, passes both to
 * CommentEpisodeFragment.showSubmittingProgressBody, and returns null as the void result.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetCommentAdviceClosure extends AroundClosure {
    public GetCommentAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentEpisodeFragment.showSubmittingProgressBody((CommentEpisodeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
