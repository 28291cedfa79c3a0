/*
 * Forwards proceeding around advice to KnowledgeReviewVideoFragment.getEpisodeIdImpl and returns
 * its result unchanged.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewTotalClosure extends AroundClosure {

    public ReviewTotalClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Relies on the fragment at index 0 and the JoinPoint at index 1.
        Object[] state = this.state;
        return KnowledgeReviewVideoFragment.getEpisodeIdImpl((KnowledgeReviewVideoFragment) state[0], (JoinPoint) state[1]);
    }
}
