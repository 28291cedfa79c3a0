package com.bramenia.tutor.module.lessonhome.knowledgereview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewResetClosure extends AroundClosure {

    public ReviewResetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The call's result is returned to the caller of the advised getter.
        return KnowledgeReviewVideoFragment.getVideoIdImpl((KnowledgeReviewVideoFragment) state[0], (JoinPoint) state[1]);
    }
}
