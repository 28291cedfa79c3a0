/*
 * AspectJ around closure. run ignores its arguments and calls QuizActionViewWrapper.showTipRetry
 * with the wrapper from state[0] and the join point from state[1], returning null and letting any
 * Throwable propagate.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizWrapperCallNoArgs extends AroundClosure
{
  public QuizWrapperCallNoArgs(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
    throws Throwable
  {
    Object[] state = this.state;
    QuizActionViewWrapper.showTipRetry((QuizActionViewWrapper)state[0], (JoinPoint)state[1]);
    return null;
  }
}
