/*
 * AspectJ around closure that returns MomentPraisesFragment.startBody's result, ignoring run's
 * args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LifecycleStartClosure extends AroundClosure {
    public LifecycleStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the fragment and slot 1 the join point.
        return MomentPraisesFragment.startBody((MomentPraisesFragment) state[0], (JoinPoint) state[1]);
    }
}
