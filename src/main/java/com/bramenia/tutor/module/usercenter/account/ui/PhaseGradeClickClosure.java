/*
 * Carries the click state into the aspect: run casts the listener, view and JoinPoint back out of
 * state, in the order onClick stored them, and calls onClickAdvice.
 */
package com.bramenia.tutor.module.usercenter.account.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhaseGradeClickClosure
  extends AroundClosure
{
  public PhaseGradeClickClosure(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    GradeSettingPhaseView$1.onClickAdvice((GradeSettingPhaseView$1)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
