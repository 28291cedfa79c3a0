/*
 * Around closure that casts state to AvatarClickListener, View and JoinPoint in that order and
 * calls AvatarClickListener.onAvatarClick, so the constructor array must be built in the same
 * order.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterItemClickClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterItemClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.AvatarClickListener.onAvatarClick((com.bramenia.tutor.module.usercenter.AvatarClickListener)state[0], (android.view.View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
    return null;
  }
}
