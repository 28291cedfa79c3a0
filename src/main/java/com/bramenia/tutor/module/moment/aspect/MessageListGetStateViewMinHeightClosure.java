/*
 * Lets AspectJ resume an around-advised call by passing the captured fragment (slot 0) and
 * JoinPoint (slot 1) to getStateViewMinHeightAdvice.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageListGetStateViewMinHeightClosure extends AroundClosure {
    public MessageListGetStateViewMinHeightClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int height is boxed with Conversions.intObject because run returns Object.
        return Conversions.intObject(MessageListFragment.getStateViewMinHeightAdvice((MessageListFragment) state[0], (JoinPoint) state[1]));
    }
}
