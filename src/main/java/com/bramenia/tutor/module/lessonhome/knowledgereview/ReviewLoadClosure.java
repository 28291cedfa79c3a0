/*
 * Proceeds into KnowledgeReviewVideoFragment.dismissSubmitDialogAspect with the captured fragment
 * and JoinPoint, returning null to the advice.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewLoadClosure extends AroundClosure {

    public ReviewLoadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the state stored at construction, and run's args parameter is not read.
        Object[] state = this.state;
        KnowledgeReviewVideoFragment.dismissSubmitDialogAspect((KnowledgeReviewVideoFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
