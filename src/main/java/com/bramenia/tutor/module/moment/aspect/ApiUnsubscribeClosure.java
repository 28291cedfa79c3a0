/*
 * AspectJ around closure that forwards its captured state to MomentApiAspect.unsubscribeBody,
 * ignoring run's args.
 */
package com.bramenia.tutor.module.moment.aspect;

import com.vallenix.tutor.base.mvp.list.ListContract;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApiUnsubscribeClosure extends AroundClosure {
    public ApiUnsubscribeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots: aspect, list view contract, join point; the body returns nothing, so run yields
        // null.
        MomentApiAspect.unsubscribeBody((MomentApiAspect) state[0], (ListContract.ListViewContract) state[1], (JoinPoint) state[2]);
        return null;
    }
}
