/*
 * Resumes an around-advised call through getListViewAdvice with the captured fragment (slot 0) and
 * JoinPoint (slot 1). Because run declares Throwable, anything the advice throws passes straight
 * out.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageListGetListViewClosure extends AroundClosure {
    public MessageListGetListViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return MessageListFragment.getListViewAdvice((MessageListFragment) state[0], (JoinPoint) state[1]);
    }
}
