/*
 * Around closure that forwards the WelcomeFragment, the View, the Bundle and the JoinPoint, read
 * from state indices 0 to 3, to onViewCreatedImpl_aroundBody2, then returns null.
 */
package com.bramenia.tutor.module.usercenter;

public class SettingsViewCreatedClosure extends org.aspectj.runtime.internal.AroundClosure {
  public SettingsViewCreatedClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.WelcomeFragment.onViewCreatedImpl_aroundBody2((com.bramenia.tutor.module.usercenter.WelcomeFragment)state[0], (android.view.View)state[1], (android.os.Bundle)state[2], (org.aspectj.lang.JoinPoint)state[3]);
    return null;
  }
}
