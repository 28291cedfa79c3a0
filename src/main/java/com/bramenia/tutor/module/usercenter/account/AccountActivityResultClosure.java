/*
 * Lets an AspectJ around advice proceed into AccountInfoFragment.onActivityResultBody by unpacking
 * the fragment, two ints, the Intent and the join point from the state array.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountActivityResultClosure extends AroundClosure {
    public AccountActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) throws Throwable {
        Object[] state = this.state;
        // Slots 1 and 2 hold boxed ints, and Conversions.intValue turns them back into primitives
        // before the call.
        AccountInfoFragment.onActivityResultBody((AccountInfoFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
