/*
 * Lets around advice continue into KnowledgeReviewVideoFragment.showSubmitFailedDialogAspect using
 * the fragment and JoinPoint saved in the closure state.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewDismissClosure extends AroundClosure {

    public ReviewDismissClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] must be the fragment and state[1] the JoinPoint, or the casts throw.
        Object[] state = this.state;
        KnowledgeReviewVideoFragment.showSubmitFailedDialogAspect((KnowledgeReviewVideoFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
