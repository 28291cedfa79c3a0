/*
 * Unpacks presenter, episode and JoinPoint in the order renderUnCommented packed them and runs
 * renderUnCommentedAdvice, which hands the episode to the view's showUnCommented; returns null
 * because the wrapped method is void.
 */
package com.bramenia.tutor.module.episodecomment;

import com.bramenia.tutor.model.common.episode.Episode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderUnCommentedClosure extends AroundClosure {
    public RenderUnCommentedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentEpisodePresenter.renderUnCommentedAdvice((CommentEpisodePresenter) state[0], (Episode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
