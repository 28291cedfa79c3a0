/*
 * Closure that calls SingleImageFragment.showThumbnail with the fragment in state[0] and the
 * JoinPoint in state[1], ignoring run's args and returning null.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleImageShowThumbnailClosure extends AroundClosure {

    public SingleImageShowThumbnailClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleImageFragment.showThumbnail((SingleImageFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
