/*
 * Lets around advice proceed into PostMomentFragment.validateAndPostBody with the fragment at
 * state[0] and the join point at state[1]; run declares Throwable, so whatever that call throws
 * propagates unwrapped.
 */
package com.bramenia.tutor.module.moment.post;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateAndPostAroundClosure extends AroundClosure {
    public ValidateAndPostAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PostMomentFragment.validateAndPostBody((PostMomentFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
