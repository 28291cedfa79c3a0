/*
 * Unpacks a CommentEpisodeFragment, a Bundle and a JoinPoint from indexes 0 to 2 and passes them
 * to CommentEpisodeFragment.onCreateBody; run may throw any Throwable and otherwise returns null.
 */
package com.bramenia.tutor.module.episodecomment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateAdviceClosure extends AroundClosure {
    public OnCreateAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommentEpisodeFragment.onCreateBody((CommentEpisodeFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
