/*
 * AspectJ around closure. run ignores its arguments and calls
 * QuizActionViewWrapper.refreshPageButtons with the wrapper from state[0] and the join point from
 * state[1], returning null and letting any Throwable propagate.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizWrapperCallI extends AroundClosure
{
  public QuizWrapperCallI(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
    throws Throwable
  {
    Object[] state = this.state;
    QuizActionViewWrapper.refreshPageButtons((QuizActionViewWrapper)state[0], (JoinPoint)state[1]);
    return null;
  }
}
