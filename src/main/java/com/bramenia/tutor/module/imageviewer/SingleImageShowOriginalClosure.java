/*
 * Closure whose run calls showOriginal with the fragment from state[0] and the JoinPoint from
 * state[1]; exceptions propagate and null is returned.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleImageShowOriginalClosure extends AroundClosure {

    public SingleImageShowOriginalClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SingleImageFragment.showOriginal((SingleImageFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
