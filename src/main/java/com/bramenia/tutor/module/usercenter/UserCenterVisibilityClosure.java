/*
 * Around closure that unboxes state[1] to int and state[2] to boolean through Conversions, then
 * calls UserCenterFragment.onCustomerServiceUnreadChangedAdvice with the fragment, those two
 * values and the JoinPoint, and returns null.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterVisibilityClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterVisibilityClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.UserCenterFragment.onCustomerServiceUnreadChangedAdvice((com.bramenia.tutor.module.usercenter.UserCenterFragment)state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), org.aspectj.runtime.internal.Conversions.booleanValue(state[2]), (org.aspectj.lang.JoinPoint)state[3]);
    return null;
  }
}
