/*
 * Lets AspectJ resume an around-advised call by passing the captured MessageListFragment (slot 0)
 * and JoinPoint (slot 1) to getTitleAdvice, returning its value.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageListGetTitleClosure extends AroundClosure {
    public MessageListGetTitleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MessageListFragment.getTitleAdvice((MessageListFragment) state[0], (JoinPoint) state[1]);
    }
}
