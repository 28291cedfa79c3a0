/*
 * Around closure whose run calls AccountInfoFragment.getLayoutResId with the fragment and
 * JoinPoint from state indexes 0 and 1, boxing the returned int with Conversions.intObject for the
 * aspect.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetNickMaxLengthClosure extends AroundClosure {
    public GetNickMaxLengthClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(AccountInfoFragment.getLayoutResId((AccountInfoFragment)state[0],(JoinPoint)state[1]));
    }
}
