/*
 * Lets around advice continue into KnowledgeReviewVideoFragment.showSubmitLoadingDialogAspect
 * using the fragment and JoinPoint stored in this closure.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewSubmitClosure extends AroundClosure {

    public ReviewSubmitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Throwable is declared on run, so failures in the target propagate to the proceeding
        // advice.
        Object[] state = this.state;
        KnowledgeReviewVideoFragment.showSubmitLoadingDialogAspect((KnowledgeReviewVideoFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
