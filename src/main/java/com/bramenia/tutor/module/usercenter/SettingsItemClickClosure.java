/*
 * Around closure whose run casts state[0] to LoginClickListener, state[1] to View and state[2] to
 * JoinPoint, then calls LoginClickListener.handleClick_aroundBody0; a wrongly typed slot throws
 * ClassCastException.
 */
package com.bramenia.tutor.module.usercenter;

public class SettingsItemClickClosure extends org.aspectj.runtime.internal.AroundClosure {
  public SettingsItemClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.usercenter.LoginClickListener.handleClick_aroundBody0((com.bramenia.tutor.module.usercenter.LoginClickListener)state[0], (android.view.View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
    return null;
  }
}
