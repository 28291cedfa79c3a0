/*
 * AspectJ around closure that ignores run's args and returns MomentPraisesFragment.attachBody's
 * result.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AttachClosure extends AroundClosure {
    public AttachClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the fragment and slot 1 the join point.
        return MomentPraisesFragment.attachBody((MomentPraisesFragment) state[0], (JoinPoint) state[1]);
    }
}
