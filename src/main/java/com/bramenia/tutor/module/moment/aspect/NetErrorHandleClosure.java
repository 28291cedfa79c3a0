/*
 * AspectJ around closure that replays MessageListFragment's network error handling from captured
 * state, ignoring run's args.
 */
package com.bramenia.tutor.module.moment.aspect;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NetErrorHandleClosure extends AroundClosure {
    public NetErrorHandleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots: fragment, NetApiException, join point; the body is void, so run returns null.
        MessageListFragment.netErrorBody((MessageListFragment) state[0], (NetApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}
