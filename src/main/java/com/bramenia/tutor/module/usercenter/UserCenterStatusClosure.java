/*
 * Around closure that returns the result of SettingFragment.getCacheSizeStringAdvice unchanged,
 * computed from the SettingFragment and JoinPoint held in state slots 0 and 1.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterStatusClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterStatusClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    return com.bramenia.tutor.module.usercenter.SettingFragment.getCacheSizeStringAdvice((com.bramenia.tutor.module.usercenter.SettingFragment)state[0], (org.aspectj.lang.JoinPoint)state[1]);
  }
}
