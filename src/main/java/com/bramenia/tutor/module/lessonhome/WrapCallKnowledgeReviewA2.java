/*
 * Runs LessonHomeFragment.wrapCallKnowledgeReviewA2Body on demand, forwarding the stored
 * KnowledgeReviewArgument with the fragment and join point.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.module.lessonhome.knowledgereview.KnowledgeReviewArgument;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallKnowledgeReviewA2 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns null since the body has no result; slot order is fragment, argument, join point.
        LessonHomeFragment.wrapCallKnowledgeReviewA2Body((LessonHomeFragment) state[0], (KnowledgeReviewArgument) state[1], (JoinPoint) state[2]);
        return null;
    }

    public WrapCallKnowledgeReviewA2(Object[] objArr) {
        super(objArr);
    }
}
