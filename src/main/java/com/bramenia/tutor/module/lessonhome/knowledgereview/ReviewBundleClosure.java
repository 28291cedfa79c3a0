/*
 * Lets AspectJ around advice proceed into KnowledgeReviewVideoFragment.readArgumentsImpl, using
 * the fragment, Bundle and JoinPoint captured when the closure was built.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReviewBundleClosure extends AroundClosure {

    public ReviewBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The order is fixed as fragment, Bundle, JoinPoint, and the args passed to run are
        // ignored.
        Object[] state = this.state;
        KnowledgeReviewVideoFragment.readArgumentsImpl((KnowledgeReviewVideoFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
