/*
 * Lets AspectJ resume an around-advised call by passing the captured MessageListFragment (state
 * slot 0) and JoinPoint (slot 1) to getAdapterAdvice, ignoring the arguments given to run.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageListGetAdapterClosure extends AroundClosure {
    public MessageListGetAdapterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MessageListFragment.getAdapterAdvice((MessageListFragment) state[0], (JoinPoint) state[1]);
    }
}
