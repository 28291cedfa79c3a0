/*
 * Wraps CustomerServiceFragment.onConversationStatusChanged for around advice. run reads state as
 * fragment, two ConversationStatus values (in the order they were packed), a Message, and the join
 * point. It returns null.
 */
package com.bramenia.tutor.module.customerservice;

import com.bramenia.tutor.module.customerservice.state.ConversationStatusKeeper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConversationStatusChangeClosure extends AroundClosure {
    public ConversationStatusChangeClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.onConversationStatusChanged((CustomerServiceFragment) state[0], (ConversationStatusKeeper.ConversationStatus) state[1], (ConversationStatusKeeper.ConversationStatus) state[2], (com.hyphenate.chat.Message) state[3], (JoinPoint) state[4]);
        return null;
    }
}
