/*
 * Carries a CommentEpisodeFragment.ClickListener, the clicked View and a JoinPoint in its state
 * array; run passes them in that index order to ClickListener.handleClick and returns null.
 */
package com.bramenia.tutor.module.episodecomment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAdviceClosure extends AroundClosure {
    public ClickAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommentEpisodeFragment.ClickListener.handleClick((CommentEpisodeFragment.ClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
