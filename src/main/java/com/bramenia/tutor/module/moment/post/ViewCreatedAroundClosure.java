/*
 * Lets around advice proceed into PostMomentFragment.onViewCreatedBody, casting state back to the
 * fragment, the created View, the saved-state Bundle and the join point in that order, and returns
 * null.
 */
package com.bramenia.tutor.module.moment.post;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewCreatedAroundClosure extends AroundClosure {
    public ViewCreatedAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostMomentFragment.onViewCreatedBody(
            (PostMomentFragment) state[0],
            (View) state[1],
            (Bundle) state[2],
            (JoinPoint) state[3]
        );
        return null;
    }
}
