/*
 * Around closure that passes the fragment, a Context, an Intent and the JoinPoint, taken from
 * state indices 0 to 3, to UserCenterFragment.onBroadcastReceiveAdvice, then returns null.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterLaunchClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterLaunchClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.UserCenterFragment.onBroadcastReceiveAdvice((com.bramenia.tutor.module.usercenter.UserCenterFragment)state[0], (android.content.Context)state[1], (android.content.Intent)state[2], (org.aspectj.lang.JoinPoint)state[3]);
    return null;
  }
}
