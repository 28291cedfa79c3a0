/*
 * Around closure that calls WelcomeFragment.getLayoutResIdImpl_aroundBody0 with the fragment and
 * JoinPoint from state, then boxes the returned int with Conversions.intObject, because run must
 * return an Object.
 */
package com.bramenia.tutor.module.usercenter;

import org.aspectj.runtime.internal.Conversions;

public class SettingsCountClosure extends org.aspectj.runtime.internal.AroundClosure {
  public SettingsCountClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(com.bramenia.tutor.module.usercenter.WelcomeFragment.getLayoutResIdImpl_aroundBody0((com.bramenia.tutor.module.usercenter.WelcomeFragment)state[0], (org.aspectj.lang.JoinPoint)state[1]));
  }
}
