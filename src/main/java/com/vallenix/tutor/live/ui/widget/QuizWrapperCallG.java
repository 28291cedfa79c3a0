/*
 * AspectJ around closure. run ignores its arguments and calls
 * QuizActionViewWrapper.rebuildQuizOptions with the wrapper from state[0] and the join point from
 * state[1], returning null and letting any Throwable propagate.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizWrapperCallG extends AroundClosure
{
  public QuizWrapperCallG(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
    throws Throwable
  {
    Object[] state = this.state;
    QuizActionViewWrapper.rebuildQuizOptions((QuizActionViewWrapper)state[0], (JoinPoint)state[1]);
    return null;
  }
}
