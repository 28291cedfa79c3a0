/*
 * Around closure that, when run, calls ImageViewerFragment.refreshIndicatorVisibilityAdvice with
 * the fragment in slot 0 and the JoinPoint in slot 1.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentDestroyAdvice extends AroundClosure {
    public FragmentDestroyAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageViewerFragment.refreshIndicatorVisibilityAdvice((ImageViewerFragment) state[0], (JoinPoint) state[1]);
        // Returns null because the forwarded call is void.
        return null;
    }
}
