/*
 * Resumes the advised call by handing the stored fragment, View and JoinPoint to
 * KnowledgeReviewVideoFragment.setupViewImpl when around advice proceeds.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewClickClosure extends AroundClosure {

    public ReviewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the captured state, not run's own args.
        Object[] state = this.state;
        KnowledgeReviewVideoFragment.setupViewImpl((KnowledgeReviewVideoFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
