/*
 * Around closure whose run unboxes the flag at state index 1 with Conversions.booleanValue and
 * calls ModifyNicknameFragment.applyUpdateNickName with the fragment at 0, that flag and the
 * JoinPoint at 2.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetSubmitEnabledClosure extends AroundClosure {
    public SetSubmitEnabledClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      ModifyNicknameFragment.applyUpdateNickName((ModifyNicknameFragment)state[0],Conversions.booleanValue(state[1]),(JoinPoint)state[2]);
      return null;
    }
}
