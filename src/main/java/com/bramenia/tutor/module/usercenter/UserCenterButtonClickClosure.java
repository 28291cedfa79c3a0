/*
 * Around closure that unpacks a SectionClickListener, a View and a JoinPoint from state slots 0 to
 * 2, calls SectionClickListener.onSectionClick and returns null; exceptions pass through because
 * run declares Throwable.
 */
package com.bramenia.tutor.module.usercenter;

public class UserCenterButtonClickClosure extends org.aspectj.runtime.internal.AroundClosure {
  public UserCenterButtonClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) throws java.lang.Throwable {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.SectionClickListener.onSectionClick((com.bramenia.tutor.module.usercenter.SectionClickListener)state[0], (android.view.View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
    return null;
  }
}
