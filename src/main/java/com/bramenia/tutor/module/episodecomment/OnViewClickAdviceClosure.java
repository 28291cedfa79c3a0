/*
 * Unpacks a CommentEpisodeFragment, a View and a JoinPoint from indexes 0, 1 and 2, passes them to
 * CommentEpisodeFragment.bindJudgeClicksBody, and returns null as the void result.
 */
package com.bramenia.tutor.module.episodecomment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewClickAdviceClosure extends AroundClosure {
    public OnViewClickAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentEpisodeFragment.bindJudgeClicksBody((CommentEpisodeFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
