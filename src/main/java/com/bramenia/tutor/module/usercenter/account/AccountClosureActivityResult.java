/*
 * Defers AccountAspect.onActivityResult for around advice, unpacking the saved aspect, request and
 * result codes, intent and join point; the handler's outcome is dropped and null returned.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountClosureActivityResult extends AroundClosure {
    public AccountClosureActivityResult(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The two codes are stored boxed and Conversions.intValue turns each back into an int;
        // slot 1 must be the request code and slot 2 the result code.
        AccountAspect.onActivityResult((AccountAspect) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
