/*
 * Around closure that calls UserCenterFragment.updateUserNameAndDescAdvice with the fragment, the
 * User object at state[1] and the JoinPoint at state[2], then returns null; its args parameter is
 * unused.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterUserUpdateClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterUserUpdateClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.UserCenterFragment.updateUserNameAndDescAdvice((com.bramenia.tutor.module.usercenter.UserCenterFragment)state[0], (com.bramenia.tutor.infra.model.user.User)state[1], (org.aspectj.lang.JoinPoint)state[2]);
    return null;
  }
}
