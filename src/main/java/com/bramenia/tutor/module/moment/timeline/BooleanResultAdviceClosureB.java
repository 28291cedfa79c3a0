/*
 * Resumes MomentPresenterImpl's has-more check from an around advice and hands its answer back.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanResultAdviceClosureB extends AroundClosure {
    public BooleanResultAdviceClosureB(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The primitive boolean is boxed here because run must return an Object to proceed.
        return Conversions.booleanObject(MomentPresenterImpl.hasMore((MomentPresenterImpl) state[0], (JoinPoint) state[1]));
    }
}
