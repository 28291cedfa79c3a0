/*
 * Around-closure that casts state slots 0 to 2 to fragment, User and join point, calls
 * CustomerServiceFragment.handleUserObject, and returns its result as the closure's value.
 */
package com.bramenia.tutor.module.customerservice;

import com.bramenia.tutor.infra.model.user.User;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserObjectAdvice extends AroundClosure {
    public UserObjectAdvice(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return CustomerServiceFragment.handleUserObject((CustomerServiceFragment) state[0], (User) state[1], (JoinPoint) state[2]);
    }
}
