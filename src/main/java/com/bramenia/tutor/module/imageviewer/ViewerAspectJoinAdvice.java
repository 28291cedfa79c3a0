/*
 * Around closure whose run calls SingleImageFragment.setupDownloadButtons with the fragment and
 * JoinPoint stored at construction.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewerAspectJoinAdvice extends AroundClosure {
    public ViewerAspectJoinAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns null since the forwarded call is void.
        SingleImageFragment.setupDownloadButtons((SingleImageFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
