/*
 * Closure whose run calls SingleImageFragment.releaseViews with the fragment from state[0] and the
 * JoinPoint from state[1], then returns null.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleImageReleaseViewsClosure extends AroundClosure {

    public SingleImageReleaseViewsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleImageFragment.releaseViews((SingleImageFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
