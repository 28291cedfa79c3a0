/*
 * Around-closure that passes the fragment, chat Message and join point from state slots 0 to 2 to
 * CustomerServiceFragment.handleMessage06, ignoring run's own argument and returning null.
 */
package com.bramenia.tutor.module.customerservice;

import com.hyphenate.chat.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageVoidAdvice06 extends AroundClosure {
    public MessageVoidAdvice06(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        { CustomerServiceFragment.handleMessage06((CustomerServiceFragment) state[0], (Message) state[1], (JoinPoint) state[2]); }
        return null;
    }
}
