/*
 * Proceeds into KnowledgeReviewVideoFragment.createProgressDialog with the stored fragment, String
 * and JoinPoint, returning its result.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewTitleClosure extends AroundClosure {

    public ReviewTitleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The String at index 1 is only cast, so a null there is passed on as null.
        Object[] state = this.state;
        return KnowledgeReviewVideoFragment.createProgressDialog((KnowledgeReviewVideoFragment) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
