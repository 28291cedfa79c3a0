/*
 * Around-closure that passes the fragment, chat Message and join point from state slots 0 to 2 to
 * CustomerServiceFragment.handleMessage05, returning null and propagating any Throwable.
 */
package com.bramenia.tutor.module.customerservice;

import com.hyphenate.chat.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageVoidAdvice05 extends AroundClosure {
    public MessageVoidAdvice05(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        { CustomerServiceFragment.handleMessage05((CustomerServiceFragment) state[0], (Message) state[1], (JoinPoint) state[2]); }
        return null;
    }
}
