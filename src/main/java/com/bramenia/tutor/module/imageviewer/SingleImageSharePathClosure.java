/*
 * Closure that returns getShareImagePath's result for the fragment in state[0] and the JoinPoint
 * in state[1], ignoring run's args.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleImageSharePathClosure extends AroundClosure {

    public SingleImageSharePathClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SingleImageFragment.getShareImagePath((SingleImageFragment) state[0],
                (JoinPoint) state[1]);
    }
}
