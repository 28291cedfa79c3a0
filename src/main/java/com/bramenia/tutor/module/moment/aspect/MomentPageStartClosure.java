/*
 * AspectJ around closure that replays MessageListFragment.pageStartBody from captured state,
 * ignoring run's args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MomentPageStartClosure extends AroundClosure {
    public MomentPageStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the fragment and slot 1 the join point; run returns null for the void body.
        MessageListFragment.pageStartBody((MessageListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
