/*
 * Unpacks the presenter and JoinPoint packed by onResume and runs onResumeAdvice, which calls the
 * base onResume and then renders or loads the comment.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnResumeClosure extends AroundClosure {
    public OnResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentEpisodePresenter.onResumeAdvice((CommentEpisodePresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
