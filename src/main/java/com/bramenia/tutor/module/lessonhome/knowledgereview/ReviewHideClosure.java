/*
 * Carries a fragment and JoinPoint so that proceeding around advice reaches
 * KnowledgeReviewVideoFragment.releasePresenterImpl.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewHideClosure extends AroundClosure {

    public ReviewHideClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts fail with ClassCastException if the state order differs.
        KnowledgeReviewVideoFragment.releasePresenterImpl((KnowledgeReviewVideoFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
