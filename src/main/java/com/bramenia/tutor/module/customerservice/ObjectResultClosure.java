/*
 * Lets around advice reach the static CustomerServiceFragment.getValue; state holds a String, an
 * object and the join point.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectResultClosure extends AroundClosure {
    public ObjectResultClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        return CustomerServiceFragment.getValue((String) state[0], state[1], (JoinPoint) state[2]);
    }
}
