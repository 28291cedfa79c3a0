/*
 * Proceeds into KnowledgeReviewVideoFragment.getLayoutResId with the stored fragment and
 * JoinPoint, returning its int result to the advice.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReviewCountClosure extends AroundClosure {

    public ReviewCountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.intObject boxes the int because run must return an Object.
        return Conversions.intObject(KnowledgeReviewVideoFragment.getLayoutResId((KnowledgeReviewVideoFragment) state[0], (JoinPoint) state[1]));
    }
}
