/*
 * Lets setupHead pass through TutorAspect: run casts state back to the fragment, the head view and
 * the JoinPoint, in the order setupHead packed them, and calls setupHeadAdvice.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupHeadClosure
  extends AroundClosure
{
  public SetupHeadClosure(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    ClassDoNotDisturbFragment.setupHeadAdvice((ClassDoNotDisturbFragment)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
