/*
 * Around closure that calls UserCenterFragment.showInviteFreshItemCellStyleAdvice with the
 * fragment, InviteFreshConfig and JoinPoint from state slots 0 to 2; run's args parameter is
 * unused and it returns null.
 */
package com.bramenia.tutor.module.usercenter;

public class InviteConfigApplyClosure extends org.aspectj.runtime.internal.AroundClosure {
  public InviteConfigApplyClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.UserCenterFragment.showInviteFreshItemCellStyleAdvice((com.bramenia.tutor.module.usercenter.UserCenterFragment)state[0], (com.vallenix.tutor.app.helper.InviteFreshConfig)state[1], (org.aspectj.lang.JoinPoint)state[2]);
    return null;
  }
}
