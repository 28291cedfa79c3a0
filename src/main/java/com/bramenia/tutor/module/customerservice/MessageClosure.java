/*
 * Wraps CustomerServiceFragment.onMessage for around advice; run reads state as fragment, Message
 * and join point, and returns null.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageClosure extends AroundClosure {
    public MessageClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.onMessage((CustomerServiceFragment) state[0], (com.hyphenate.chat.Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
