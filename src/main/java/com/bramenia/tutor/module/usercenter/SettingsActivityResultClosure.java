/*
 * Around closure for WelcomeFragment.onActivityResultImpl_aroundBody6: state holds the fragment,
 * two boxed ints at indices 1 and 2 that are unboxed with Conversions.intValue and passed in that
 * order, the Intent, and the JoinPoint; run returns null.
 */
package com.bramenia.tutor.module.usercenter;

public class SettingsActivityResultClosure extends org.aspectj.runtime.internal.AroundClosure {
  public SettingsActivityResultClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.WelcomeFragment.onActivityResultImpl_aroundBody6((com.bramenia.tutor.module.usercenter.WelcomeFragment)state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), org.aspectj.runtime.internal.Conversions.intValue(state[2]), (android.content.Intent)state[3], (org.aspectj.lang.JoinPoint)state[4]);
    return null;
  }
}
