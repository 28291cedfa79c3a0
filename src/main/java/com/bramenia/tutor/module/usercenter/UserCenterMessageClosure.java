/*
 * Around closure that reads the fragment, a String and the JoinPoint from state slots 0 to 2 and
 * calls UserCenterFragment.gotoInviteFreshDetailAdvice with them; a null String slot is passed on
 * as it is.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterMessageClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterMessageClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.UserCenterFragment.gotoInviteFreshDetailAdvice((com.bramenia.tutor.module.usercenter.UserCenterFragment)state[0], (java.lang.String)state[1], (org.aspectj.lang.JoinPoint)state[2]);
    return null;
  }
}
