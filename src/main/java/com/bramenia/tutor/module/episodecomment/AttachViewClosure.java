/*
 * Holds the presenter, view and JoinPoint packed by CommentEpisodePresenter.attachView; run
 * unpacks them by index and returns attachViewAdvice's result, the presenter itself, for chaining.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AttachViewClosure extends AroundClosure {
    public AttachViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return CommentEpisodePresenter.attachViewAdvice((CommentEpisodePresenter) state[0], (CommentEpisodePresenter.IView) state[1], (JoinPoint) state[2]);
    }
}
