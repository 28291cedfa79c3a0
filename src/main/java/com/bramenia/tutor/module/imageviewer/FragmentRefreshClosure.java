/*
 * Defers reboundPickNumImpl for around advice. run ignores its parameter, reads the fragment and
 * JoinPoint from the captured state, and returns null since the target is void.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentRefreshClosure extends AroundClosure {
    public FragmentRefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PickImagesFragment.reboundPickNumImpl((PickImagesFragment) state[0], (JoinPoint)state[1]);
        return null;
    }
}
