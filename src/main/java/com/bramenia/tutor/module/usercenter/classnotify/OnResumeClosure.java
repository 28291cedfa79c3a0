/*
 * Lets onResume pass through TutorAspect: run calls onResumeAdvice with the fragment and JoinPoint
 * from state, in that order, and returns null.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnResumeClosure
  extends AroundClosure
{
  public OnResumeClosure(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    ClassDoNotDisturbFragment.onResumeAdvice((ClassDoNotDisturbFragment)state[0], (JoinPoint)state[1]);
    return null;
  }
}
