/*
 * Around closure that runs ImageViewerFragment.layoutResIdAdvice on a stored fragment and
 * JoinPoint and returns the int result boxed.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FragmentCountAdvice extends AroundClosure {
    public FragmentCountAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Boxed with Conversions.intObject because run must return an Object.
        return Conversions.intObject(ImageViewerFragment.layoutResIdAdvice((ImageViewerFragment) state[0], (JoinPoint) state[1]));
    }
}
