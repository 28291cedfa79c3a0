/*
 * Around closure whose run unpacks state by position (the VerificationInput$1 instance, the View,
 * the JoinPoint) and passes them to requestFocusAndShowKeyboard, so the constructor's array must
 * follow that order.
 */
package com.bramenia.tutor.module.userStart.login.ui;

public class VerificationInputClickClosure extends org.aspectj.runtime.internal.AroundClosure {
  public VerificationInputClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.userStart.login.ui.VerificationInput$1.requestFocusAndShowKeyboard((com.bramenia.tutor.module.userStart.login.ui.VerificationInput$1)state[0], (android.view.View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
    return null;
  }
}
