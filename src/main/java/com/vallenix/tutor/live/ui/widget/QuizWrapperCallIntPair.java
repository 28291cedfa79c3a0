/*
 * AspectJ around closure. run ignores its arguments, unboxes two ints from state[1] and state[2]
 * with Conversions, and calls QuizActionViewWrapper.applyPageIndex with the wrapper from state[0]
 * and the join point from state[3]. It returns null.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizWrapperCallIntPair extends AroundClosure
{
  public QuizWrapperCallIntPair(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
    throws Throwable
  {
    Object[] state = this.state;
    QuizActionViewWrapper.applyPageIndex((QuizActionViewWrapper)state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
