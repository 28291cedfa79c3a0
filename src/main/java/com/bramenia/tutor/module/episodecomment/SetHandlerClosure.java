/*
 * Unpacks presenter, handler and JoinPoint packed by setHandler and returns setHandlerAdvice's
 * result, the presenter with its handler replaced, which setHandler casts back for chaining.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetHandlerClosure extends AroundClosure {
    public SetHandlerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return CommentEpisodePresenter.setHandlerAdvice((CommentEpisodePresenter) state[0], (CommentEpisodePresenter.IHandler) state[1], (JoinPoint) state[2]);
    }
}
