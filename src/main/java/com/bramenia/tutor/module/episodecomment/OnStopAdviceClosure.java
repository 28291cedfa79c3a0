/*
 * Passes its two state entries, a CommentEpisodeFragment at index 0 and a JoinPoint at index 1, to
 * CommentEpisodeFragment.initLoadBody and returns null.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnStopAdviceClosure extends AroundClosure {
    public OnStopAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentEpisodeFragment.initLoadBody((CommentEpisodeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
