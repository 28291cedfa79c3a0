/*
 * AspectJ around closure that returns MomentPraisesFragment.saveStateBody's result, ignoring run's
 * args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveStateClosure extends AroundClosure {
    public SaveStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the fragment and slot 1 the join point.
        return MomentPraisesFragment.saveStateBody((MomentPraisesFragment) state[0], (JoinPoint) state[1]);
    }
}
