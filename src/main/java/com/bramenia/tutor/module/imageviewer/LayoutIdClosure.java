/*
 * Lets around advice resume getLayoutId: state[0] is the fragment the call was made on, and it
 * goes to the static Impl as an ordinary first argument.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure of ImageViewerFragment.getLayoutId: proceeds into getLayoutIdImpl with the arguments
 * held in state, the join point last.
 */
public class LayoutIdClosure extends AroundClosure {
    public LayoutIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // run must return an Object, so the int id is boxed with Conversions.intObject before it
        // goes back to the advice.
        return Conversions.intObject(ImageViewerFragment.getLayoutIdImpl((ImageViewerFragment) state[0], (JoinPoint) state[1]));
    }
}
