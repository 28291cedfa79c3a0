/*
 * Wraps CustomerServiceFragment.requestPermission for around advice; run reads state as fragment,
 * PermissionCallback and join point, and returns null.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConversationClosure extends AroundClosure {
    public ConversationClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.requestPermission((CustomerServiceFragment) state[0], (PermissionHelper.Requester.PermissionCallback) state[1], (JoinPoint) state[2]);
        return null;
    }
}
