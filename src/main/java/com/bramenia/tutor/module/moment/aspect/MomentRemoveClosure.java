/*
 * AspectJ around closure that replays a removal on MessageListFragment from captured state,
 * ignoring run's args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MomentRemoveClosure extends AroundClosure {
    public MomentRemoveClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots: fragment, boxed long unboxed by Conversions.longValue, join point; the body is
        // void, so null is returned.
        MessageListFragment.removeMomentBody((MessageListFragment) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
