/*
 * Forwards a fetch to MultiQuizPresenterClosure.fetch_aroundBody0 as an around-advice closure,
 * supplying a RetryCallback, a String and an int from its state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.network.RetryCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MultiQuizFetchClosure extends AroundClosure {
    public MultiQuizFetchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The int argument sits boxed in state[3], so Conversions.intValue unboxes it before the
        // call.
        MultiQuizPresenterClosure.fetch_aroundBody0((MultiQuizPresenterClosure) this.state[0], (RetryCallback) this.state[1], (String) this.state[2], Conversions.intValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
