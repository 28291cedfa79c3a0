/*
 * Around closure for UserCenterFragment.onActivityResultAdvice: it unboxes the ints at state[1]
 * and state[2] with Conversions.intValue and adds the Intent and JoinPoint from slots 3 and 4.
 * Because run declares Throwable, any exception from the advice propagates.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterActivityResultClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterActivityResultClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) throws java.lang.Throwable {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.UserCenterFragment.onActivityResultAdvice((com.bramenia.tutor.module.usercenter.UserCenterFragment)state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), org.aspectj.runtime.internal.Conversions.intValue(state[2]), (android.content.Intent)state[3], (org.aspectj.lang.JoinPoint)state[4]);
    return null;
  }
}
