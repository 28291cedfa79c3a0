/*
 * AspectJ around closure that returns MessageListFragment.hasItemsBody's result, ignoring run's
 * args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MomentHasItemsClosure extends AroundClosure {
    public MomentHasItemsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the fragment and slot 1 the join point.
        return MessageListFragment.hasItemsBody((MessageListFragment) state[0], (JoinPoint) state[1]);
    }
}
