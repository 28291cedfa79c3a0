/*
 * Lets an AspectJ around advice proceed into AccountInfoFragment.updateUserInfoBody with the
 * fragment and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateUserInfoClosure extends AroundClosure {
    public UpdateUserInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) throws Throwable {
        Object[] state = this.state;
        AccountInfoFragment.updateUserInfoBody((AccountInfoFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
