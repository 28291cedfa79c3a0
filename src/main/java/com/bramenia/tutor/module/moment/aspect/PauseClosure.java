/*
 * AspectJ around closure that returns MomentPraisesFragment.pauseBody's result, ignoring run's
 * args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PauseClosure extends AroundClosure {
    public PauseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 holds the fragment and slot 1 the join point; run declares Throwable.
        return MomentPraisesFragment.pauseBody((MomentPraisesFragment) state[0], (JoinPoint) state[1]);
    }
}
