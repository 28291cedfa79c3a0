/*
 * Around closure for SettingFragment.onActivityResultAdvice: state holds the SettingFragment, two
 * boxed ints at indices 1 and 2 that are unboxed with Conversions.intValue, an Intent and the
 * JoinPoint. Exceptions propagate because run declares Throwable.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterRequestClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterRequestClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) throws java.lang.Throwable {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.SettingFragment.onActivityResultAdvice((com.bramenia.tutor.module.usercenter.SettingFragment)state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), org.aspectj.runtime.internal.Conversions.intValue(state[2]), (android.content.Intent)state[3], (org.aspectj.lang.JoinPoint)state[4]);
    return null;
  }
}
