/*
 * Lets AspectJ resume an around-advised call by passing the captured fragment (slot 0) and
 * JoinPoint (slot 1) to isPullRefreshEnabledAdvice.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageListIsPullRefreshEnabledClosure extends AroundClosure {
    public MessageListIsPullRefreshEnabledClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean is boxed with Conversions.booleanObject because run must return an Object.
        return Conversions.booleanObject(MessageListFragment.isPullRefreshEnabledAdvice((MessageListFragment) state[0], (JoinPoint) state[1]));
    }
}
