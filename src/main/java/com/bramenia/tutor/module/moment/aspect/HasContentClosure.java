/*
 * AspectJ around closure that returns MomentPraisesFragment.hasContentBody's result, ignoring
 * run's args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasContentClosure extends AroundClosure {
    public HasContentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The primitive boolean is boxed with Conversions.booleanObject, because run must return
        // an Object.
        return Conversions.booleanObject(MomentPraisesFragment.hasContentBody((MomentPraisesFragment) state[0], (JoinPoint) state[1]));
    }
}
