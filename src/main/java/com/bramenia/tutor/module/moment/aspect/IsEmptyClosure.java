/*
 * AspectJ around closure that returns MomentPraisesFragment.isEmptyBody's result, ignoring run's
 * args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsEmptyClosure extends AroundClosure {
    public IsEmptyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean result is boxed with Conversions.booleanObject; slot 0 holds the fragment
        // and slot 1 the join point.
        return Conversions.booleanObject(MomentPraisesFragment.isEmptyBody((MomentPraisesFragment) state[0], (JoinPoint) state[1]));
    }
}
