/*
 * Around closure that returns, unconverted, whatever UserCenterFragment.executeAdvice returns for
 * the fragment and JoinPoint in state, so that result is already a reference type.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterStateQueryClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterStateQueryClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    return com.bramenia.tutor.module.usercenter.UserCenterFragment.executeAdvice((com.bramenia.tutor.module.usercenter.UserCenterFragment)state[0], (org.aspectj.lang.JoinPoint)state[1]);
  }
}
