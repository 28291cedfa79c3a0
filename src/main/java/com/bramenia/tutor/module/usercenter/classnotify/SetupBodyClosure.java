/*
 * Lets setupBody pass through TutorAspect: run casts state back to the fragment, the body view and
 * the JoinPoint, in the order setupBody packed them, and calls setupBodyAdvice.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupBodyClosure
  extends AroundClosure
{
  public SetupBodyClosure(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    ClassDoNotDisturbFragment.setupBodyAdvice((ClassDoNotDisturbFragment)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
