/*
 * AspectJ around closure that returns MomentPraisesFragment.countBody's result, ignoring run's
 * args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CountClosure extends AroundClosure {
    public CountClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The primitive int is boxed with Conversions.intObject, because run must return an
        // Object.
        return Conversions.intObject(MomentPraisesFragment.countBody((MomentPraisesFragment) state[0], (JoinPoint) state[1]));
    }
}
