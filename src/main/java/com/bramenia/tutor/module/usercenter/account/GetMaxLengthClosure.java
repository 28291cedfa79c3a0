/*
 * Around closure whose run calls ModifyNicknameFragment.getMaxLength with the fragment and
 * JoinPoint from state indexes 0 and 1, boxing the int result with Conversions.intObject for the
 * aspect.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetMaxLengthClosure extends AroundClosure {
    public GetMaxLengthClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(ModifyNicknameFragment.getMaxLength((ModifyNicknameFragment)state[0],(JoinPoint)state[1]));
    }
}
