/*
 * Resumes an around-advised call through getPresenterAdvice with the captured fragment (slot 0)
 * and JoinPoint (slot 1). Because run declares Throwable, exceptions from the advice pass through
 * unwrapped.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageListGetPresenterClosure extends AroundClosure {
    public MessageListGetPresenterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return MessageListFragment.getPresenterAdvice((MessageListFragment) state[0], (JoinPoint) state[1]);
    }
}
