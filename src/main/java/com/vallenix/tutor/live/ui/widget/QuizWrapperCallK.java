/*
 * AspectJ around closure. run ignores its arguments and calls QuizActionViewWrapper.hideSubmitting
 * with the wrapper from state[0] and the join point from state[1], then returns null.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizWrapperCallK extends AroundClosure
{
  public QuizWrapperCallK(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    QuizActionViewWrapper.hideSubmitting((QuizActionViewWrapper)state[0], (JoinPoint)state[1]);
    return null;
  }
}
