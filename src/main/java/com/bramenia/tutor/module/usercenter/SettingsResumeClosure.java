/*
 * Around closure with two state slots, the WelcomeFragment and then the JoinPoint, which run
 * passes to WelcomeFragment.onResumeImpl_aroundBody4; run always returns null.
 */
package com.bramenia.tutor.module.usercenter;

public class SettingsResumeClosure extends org.aspectj.runtime.internal.AroundClosure {
  public SettingsResumeClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.WelcomeFragment.onResumeImpl_aroundBody4((com.bramenia.tutor.module.usercenter.WelcomeFragment)state[0], (org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
