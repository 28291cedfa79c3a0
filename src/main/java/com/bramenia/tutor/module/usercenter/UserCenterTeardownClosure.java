/*
 * Around closure that forwards the fragment and JoinPoint from state to
 * UserCenterFragment.launchTeacherMomentPageAdvice and returns null; run never reads the args
 * array it receives.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterTeardownClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterTeardownClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.UserCenterFragment.launchTeacherMomentPageAdvice((com.bramenia.tutor.module.usercenter.UserCenterFragment)state[0], (org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
