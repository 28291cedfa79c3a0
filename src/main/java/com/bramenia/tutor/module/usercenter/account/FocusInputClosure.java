/*
 * Around closure whose run calls ModifyNicknameFragment.submitNickName with the fragment and
 * JoinPoint from state indexes 0 and 1, returns null, and lets any Throwable from it propagate.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FocusInputClosure extends AroundClosure {
    public FocusInputClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      ModifyNicknameFragment.submitNickName((ModifyNicknameFragment)state[0],(JoinPoint)state[1]);
      return null;
    }
}
