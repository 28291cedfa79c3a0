/*
 * Closure that returns resolveLayoutResId for the fragment in state[0] and the JoinPoint in
 * state[1], boxed with Conversions.intObject so the advice can pass it through as an Object.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleImageLayoutResClosure extends AroundClosure {

    public SingleImageLayoutResClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(SingleImageFragment.resolveLayoutResId((SingleImageFragment) state[0],
                (JoinPoint) state[1]));
    }
}
