/*
 * Defers the fragment's onResumeImpl so advice can wrap it. The captured state is read by
 * position: fragment at index 0, then the JoinPoint.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentStateClosure extends AroundClosure {
    public FragmentStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PickImagesFragment.onResumeImpl((PickImagesFragment) state[0], (JoinPoint)state[1]);
        return null;
    }
}
