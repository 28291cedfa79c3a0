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
        // The call's result is ignored and run returns null, since the advised method yields no
        // value.
        KnowledgeReviewVideoFragment.getVideoIdImpl((KnowledgeReviewVideoFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
