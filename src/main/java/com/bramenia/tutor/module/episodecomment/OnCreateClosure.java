/*
 * Unpacks presenter, saved-state Bundle and JoinPoint in the order onCreate packed them and runs
 * onCreateAdvice, which calls the base onCreate and then builds the CommentApi2 instance.
 */
package com.bramenia.tutor.module.episodecomment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentEpisodePresenter.onCreateAdvice((CommentEpisodePresenter) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
