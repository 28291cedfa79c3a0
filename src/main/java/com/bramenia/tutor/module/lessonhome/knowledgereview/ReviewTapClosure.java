/*
 * Passes the stored fragment, View and JoinPoint to KnowledgeReviewVideoFragment.initModuleAspect
 * when around advice proceeds.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewTapClosure extends AroundClosure {

    public ReviewTapClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Index 1 must hold the View, and the declared Throwable lets target exceptions escape.
        Object[] state = this.state;
        KnowledgeReviewVideoFragment.initModuleAspect((KnowledgeReviewVideoFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
