/*
 * Lets around advice proceed into UserCenterFragment.getLayoutResIdAdvice and returns its int
 * result to the advice.
 */
package com.bramenia.tutor.module.usercenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UserCenterIntConvClosureX extends AroundClosure {

    public UserCenterIntConvClosureX(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Conversions.intObject boxes the int, since run must return an Object.
        Object[] state = this.state;
        return Conversions.intObject(UserCenterFragment.getLayoutResIdAdvice((UserCenterFragment) state[0], (JoinPoint) state[1]));
    }
}
