/*
 * Forwards a LoginTriggerEvent and its fragment to
 * MomentDetailFragment.handleLoginTrigger_aroundBody38 and hands the boolean result back boxed to
 * the around advice.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HandleLoginTriggerClosure extends AroundClosure {
    public HandleLoginTriggerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        MomentDetailFragment.LoginTriggerEvent event = (MomentDetailFragment.LoginTriggerEvent) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        // Boxing is needed because run returns Object; whoever receives the value must unbox it to
        // recover true or false.
        return Conversions.booleanObject(MomentDetailFragment.handleLoginTrigger_aroundBody38(ajc$this, event, joinPoint));
    }
}
