/*
 * Around closure that passes the fragment, the View, the Bundle and the JoinPoint, stored at state
 * indices 0 to 3, to UserCenterFragment.onViewCreatedAdvice; exceptions propagate because run
 * declares Throwable.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterViewCreatedClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterViewCreatedClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) throws java.lang.Throwable {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.UserCenterFragment.onViewCreatedAdvice((com.bramenia.tutor.module.usercenter.UserCenterFragment)state[0], (android.view.View)state[1], (android.os.Bundle)state[2], (org.aspectj.lang.JoinPoint)state[3]);
    return null;
  }
}
