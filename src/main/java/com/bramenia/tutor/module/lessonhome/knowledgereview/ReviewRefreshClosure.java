/*
 * Captures a fragment and JoinPoint so that AspectJ around advice can proceed into
 * KnowledgeReviewVideoFragment.getVideoPlayConfigImpl.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewRefreshClosure extends AroundClosure {

    public ReviewRefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] is the fragment and state[1] the JoinPoint, and run's own args are ignored.
        Object[] state = this.state;
        // Runs getVideoPlayConfigImpl and returns the config it produces.
        return KnowledgeReviewVideoFragment.getVideoPlayConfigImpl((KnowledgeReviewVideoFragment) state[0], (JoinPoint) state[1]);
    }
}
