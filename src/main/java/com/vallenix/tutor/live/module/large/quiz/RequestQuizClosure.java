/*
 * Lets AspectJ advice around a quiz fetch resume into SingleQuizPresenterClosure.fetchBody with
 * the captured callback, string and int.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.network.RetryCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RequestQuizClosure extends AroundClosure {
    public RequestQuizClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds the instance, the RetryCallback, a String, a boxed int unwrapped
        // by Conversions, then the join point, five entries in all.
        SingleQuizPresenterClosure.fetchBody((SingleQuizPresenterClosure) state[0], (RetryCallback) state[1], (String) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
