/*
 * Wraps NavbarTipHideClosure.handleExpressAvailabilityBody as an AspectJ around-closure, so that
 * when the advice proceeds, the body runs with the captured instance, availability result,
 * follow-up action and join point.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.ExpressAvailability;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExpressAvailabilityAdvice extends AroundClosure {
    public ExpressAvailabilityAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State uses four slots here, with the Function0 action in slot 2 ahead of the join point.
        NavbarTipHideClosure.handleExpressAvailabilityBody((NavbarTipHideClosure) state[0], (ExpressAvailability) state[1], (Function0) state[2], (JoinPoint) state[3]);
        return null;
    }
}
