/*
 * Around closure that forwards the WelcomeFragment, the Bundle at index 1 and the JoinPoint at
 * index 2 to onCreateImpl_aroundBody0; run ignores its args parameter and returns null.
 */
package com.bramenia.tutor.module.usercenter;

public class SettingsCreateClosure extends org.aspectj.runtime.internal.AroundClosure {
  public SettingsCreateClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.WelcomeFragment.onCreateImpl_aroundBody0((com.bramenia.tutor.module.usercenter.WelcomeFragment)state[0], (android.os.Bundle)state[1], (org.aspectj.lang.JoinPoint)state[2]);
    return null;
  }
}
