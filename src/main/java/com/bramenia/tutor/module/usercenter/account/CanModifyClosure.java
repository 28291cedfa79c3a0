/*
 * Around closure for canModifyNickName: run reads the presenter, the boxed update time and the
 * JoinPoint from state indexes 0 to 2, calls isNickNameExpired and boxes the boolean result for
 * the aspect.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CanModifyClosure extends AroundClosure {
    public CanModifyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(ModifyNickNamePresenter.isNickNameExpired((ModifyNickNamePresenter)state[0],Conversions.longValue(state[1]),(JoinPoint)state[2]));
    }
}
