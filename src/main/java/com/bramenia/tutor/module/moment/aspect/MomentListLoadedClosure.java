/*
 * AspectJ around closure that replays MessageListFragment's list-loaded step from captured state,
 * ignoring run's args.
 */
package com.bramenia.tutor.module.moment.aspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MomentListLoadedClosure extends AroundClosure {
    public MomentListLoadedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots: fragment, loaded List, two boxed booleans unboxed by Conversions.booleanValue,
        // join point; the body is void, so run returns null.
        MessageListFragment.listLoadedBody((MessageListFragment) state[0], (List) state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
