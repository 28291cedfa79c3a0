/*
 * Around-closure that unpacks the fragment, chat Message, String and join point from state slots 0
 * to 3 and hands them to CustomerServiceFragment.handleMessageString, returning null.
 */
package com.bramenia.tutor.module.customerservice;

import com.hyphenate.chat.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageStringAdvice extends AroundClosure {
    public MessageStringAdvice(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        { CustomerServiceFragment.handleMessageString((CustomerServiceFragment) state[0], (Message) state[1], (String) state[2], (JoinPoint) state[3]); }
        return null;
    }
}
