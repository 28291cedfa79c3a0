/*
 * Lets AspectJ resume an around-advised call by passing the captured MessageListFragment (slot 0)
 * and JoinPoint (slot 1) to getListHeightAdvice and returning its result as is.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageListGetListHeightClosure extends AroundClosure {
    public MessageListGetListHeightClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MessageListFragment.getListHeightAdvice((MessageListFragment) state[0], (JoinPoint) state[1]);
    }
}
