/*
 * Holds a fragment, a KnowledgeReviewViewModel and a JoinPoint, and on proceed passes all three to
 * KnowledgeReviewVideoFragment.startObserveAspect.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewSelectClosure extends AroundClosure {

    public ReviewSelectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The view model sits at index 1, between the fragment and the JoinPoint.
        Object[] state = this.state;
        KnowledgeReviewVideoFragment.startObserveAspect((KnowledgeReviewVideoFragment) state[0], (KnowledgeReviewViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
