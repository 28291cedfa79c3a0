/*
 * Around closure whose state holds the fragment, a boxed int that is unboxed with
 * Conversions.intValue, a String and the JoinPoint; run passes them in that order to
 * UserCenterFragment.onInviteFreshClickedAdvice and returns null.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterStringResultClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterStringResultClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) throws java.lang.Throwable {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.UserCenterFragment.onInviteFreshClickedAdvice((com.bramenia.tutor.module.usercenter.UserCenterFragment)state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), (java.lang.String)state[2], (org.aspectj.lang.JoinPoint)state[3]);
    return null;
  }
}
