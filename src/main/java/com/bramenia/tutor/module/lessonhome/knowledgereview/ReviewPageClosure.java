/*
 * Forwards a proceeding around advice to KnowledgeReviewVideoFragment.isQuitOnCompleteImpl and
 * hands its result back unchanged.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewPageClosure extends AroundClosure {

    public ReviewPageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The result passes straight through with no boxing step, unlike the int-returning
        // closures.
        return KnowledgeReviewVideoFragment.isQuitOnCompleteImpl((KnowledgeReviewVideoFragment) state[0], (JoinPoint) state[1]);
    }
}
