/*
 * AspectJ around closure that returns MomentPraisesFragment.destroyBody's result, ignoring run's
 * args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DestroyClosure extends AroundClosure {
    public DestroyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 holds the fragment and slot 1 the join point; run declares Throwable.
        return MomentPraisesFragment.destroyBody((MomentPraisesFragment) state[0], (JoinPoint) state[1]);
    }
}
