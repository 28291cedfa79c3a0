/*
 * Lets an AspectJ around advice proceed into AccountInfoFragment.setSchoolBody with the fragment
 * and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetSchoolClosure extends AroundClosure {
    public SetSchoolClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) throws Throwable {
        Object[] state = this.state;
        AccountInfoFragment.setSchoolBody((AccountInfoFragment) state[0], (JoinPoint) state[1]);
        // The body returns no value, so null goes back to the advice.
        return null;
    }
}
