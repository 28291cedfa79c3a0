/*
 * Lets around advice resume refreshIndicatorVisibility: the fragment in state[0] goes to the
 * static Impl as its first argument, and run returns null because the method has no result.
 */
package com.bramenia.tutor.module.imageviewer;



import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure of ImageViewerFragment.refreshIndicatorVisibility: proceeds into refreshIndicatorVisibilityImpl with the arguments
 * held in state, the join point last.
 */
public class RefreshIndicatorClosure extends AroundClosure {
    public RefreshIndicatorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ImageViewerFragment.refreshIndicatorVisibilityImpl((ImageViewerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
