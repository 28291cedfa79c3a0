/*
 * Around closure that calls SettingFragment.getLayoutResIdAdvice with the SettingFragment and
 * JoinPoint held in state, then wraps the returned int with Conversions.intObject so run can
 * return it as an Object.
 */
package com.bramenia.tutor.module.usercenter;

import org.aspectj.runtime.internal.Conversions;

public class UserCenterCountClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterCountClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(com.bramenia.tutor.module.usercenter.SettingFragment.getLayoutResIdAdvice((com.bramenia.tutor.module.usercenter.SettingFragment)state[0], (org.aspectj.lang.JoinPoint)state[1]));
  }
}
