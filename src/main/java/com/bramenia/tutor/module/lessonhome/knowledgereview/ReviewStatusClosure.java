/*
 * Proceeds into KnowledgeReviewVideoFragment.getPlayVideoPresenterImpl and returns whatever it
 * gives back to the around advice.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewStatusClosure extends AroundClosure {

    public ReviewStatusClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expects the fragment and then the JoinPoint in state.
        Object[] state = this.state;
        return KnowledgeReviewVideoFragment.getPlayVideoPresenterImpl((KnowledgeReviewVideoFragment) state[0], (JoinPoint) state[1]);
    }
}
