/*
 * Unpacks a CommentEpisodeFragment, an error code, a message and a JoinPoint; the code sits boxed
 * in the Object array, so Conversions.intValue turns it back into an int before
 * renderCommentFailedBody runs.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowErrorAdviceClosure extends AroundClosure {
    public ShowErrorAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentEpisodeFragment.renderCommentFailedBody((CommentEpisodeFragment) state[0], Conversions.intValue(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
