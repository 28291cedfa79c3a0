/*
 * Lets getBodyLayoutId pass through TutorAspect: run calls bodyLayoutIdAdvice with the fragment
 * and JoinPoint from state, and boxes the int for the caller to unbox.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BodyLayoutIdClosure
  extends AroundClosure
{
  public BodyLayoutIdClosure(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return Conversions.intObject(ClassDoNotDisturbFragment.bodyLayoutIdAdvice((ClassDoNotDisturbFragment)state[0], (JoinPoint)state[1]));
  }
}
