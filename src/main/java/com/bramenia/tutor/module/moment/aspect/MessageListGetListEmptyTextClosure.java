/*
 * Lets AspectJ resume an around-advised call by passing the captured MessageListFragment (slot 0)
 * and JoinPoint (slot 1) to getListEmptyTextAdvice and returning its result unchanged.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageListGetListEmptyTextClosure extends AroundClosure {
    public MessageListGetListEmptyTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MessageListFragment.getListEmptyTextAdvice((MessageListFragment) state[0], (JoinPoint) state[1]);
    }
}
