/*
 * Around closure that returns a value: run unboxes state[1] to int with Conversions.intValue and
 * passes the fragment, that int, the InviteFreshConfig and the JoinPoint to
 * shouldShowInviteFreshEntranceAdvice. It then boxes the boolean result with
 * Conversions.booleanObject, so state needs these four slots in this order.
 */
package com.bramenia.tutor.module.usercenter;

import org.aspectj.runtime.internal.Conversions;

public class InviteConfigCheckClosure extends org.aspectj.runtime.internal.AroundClosure {
  public InviteConfigCheckClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.booleanObject(com.bramenia.tutor.module.usercenter.UserCenterFragment.shouldShowInviteFreshEntranceAdvice((com.bramenia.tutor.module.usercenter.UserCenterFragment)state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), (com.vallenix.tutor.app.helper.InviteFreshConfig)state[2], (org.aspectj.lang.JoinPoint)state[3]));
  }
}
