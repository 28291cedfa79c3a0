/*
 * AspectJ around closure that returns MomentPraisesFragment.positionBody's result, ignoring run's
 * args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PositionClosure extends AroundClosure {
    public PositionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int result is boxed with Conversions.intObject, because run must return an Object.
        return Conversions.intObject(MomentPraisesFragment.positionBody((MomentPraisesFragment) state[0], (JoinPoint) state[1]));
    }
}
