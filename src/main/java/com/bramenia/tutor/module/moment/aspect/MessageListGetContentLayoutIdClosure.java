/*
 * Lets AspectJ resume an around-advised call by handing the captured fragment (slot 0) and
 * JoinPoint (slot 1) to getContentLayoutIdAdvice.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageListGetContentLayoutIdClosure extends AroundClosure {
    public MessageListGetContentLayoutIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int result is boxed with Conversions.intObject because run must return an Object.
        return Conversions.intObject(MessageListFragment.getContentLayoutIdAdvice((MessageListFragment) state[0], (JoinPoint) state[1]));
    }
}
