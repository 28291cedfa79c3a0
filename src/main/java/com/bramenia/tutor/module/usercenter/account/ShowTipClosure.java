/*
 * Around closure whose run calls ModifyNicknameFragment.setTipsText with the fragment, the String
 * and the JoinPoint from state indexes 0 to 2, then returns null.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowTipClosure extends AroundClosure {
    public ShowTipClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      ModifyNicknameFragment.setTipsText((ModifyNicknameFragment)state[0],(String)state[1],(JoinPoint)state[2]);
      return null;
    }
}
