/*
 * Around closure that calls UserCenterFragment.onPauseAdvice with the fragment and JoinPoint from
 * state and returns null; because run declares Throwable, exceptions from the advice escape run.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterPauseClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterPauseClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) throws java.lang.Throwable {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.UserCenterFragment.onPauseAdvice((com.bramenia.tutor.module.usercenter.UserCenterFragment)state[0], (org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
