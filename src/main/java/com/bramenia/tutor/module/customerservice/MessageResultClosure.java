/*
 * Lets around advice reach CustomerServiceFragment.handleMessage; run reads fragment, Message and
 * join point from state and returns that method's result.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageResultClosure extends AroundClosure {
    public MessageResultClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        return CustomerServiceFragment.handleMessage((CustomerServiceFragment) state[0], (com.hyphenate.chat.Message) state[1], (JoinPoint) state[2]);
    }
}
