/*
 * AspectJ around closure that returns MomentPraisesFragment.indexBody's result, ignoring run's
 * args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IndexClosure extends AroundClosure {
    public IndexClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The int result is boxed with Conversions.intObject for run's Object return; slot 0 holds
        // the fragment.
        return Conversions.intObject(MomentPraisesFragment.indexBody((MomentPraisesFragment) state[0], (JoinPoint) state[1]));
    }
}
