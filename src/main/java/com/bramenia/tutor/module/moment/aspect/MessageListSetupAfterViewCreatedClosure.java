/*
 * Lets AspectJ resume an around-advised call by passing the captured fragment (slot 0) and
 * JoinPoint (slot 1) to setupAfterViewCreatedAdvice, returning null because the call is void.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageListSetupAfterViewCreatedClosure extends AroundClosure {
    public MessageListSetupAfterViewCreatedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessageListFragment.setupAfterViewCreatedAdvice((MessageListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
