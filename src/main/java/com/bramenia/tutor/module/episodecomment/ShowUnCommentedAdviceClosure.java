/*
 * Unpacks a CommentEpisodeFragment, an Episode and a JoinPoint from indexes 0 to 2 and passes them
 * to CommentEpisodeFragment.renderUnCommentedBody; any Throwable from that call propagates out of
 * run, otherwise it returns null.
 */
package com.bramenia.tutor.module.episodecomment;

import com.bramenia.tutor.model.common.episode.Episode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowUnCommentedAdviceClosure extends AroundClosure {
    public ShowUnCommentedAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommentEpisodeFragment.renderUnCommentedBody((CommentEpisodeFragment) state[0], (Episode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
