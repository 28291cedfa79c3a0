/*
 * AspectJ around closure. run ignores its arguments, unboxes the int at state[1], and returns
 * whatever QuizActionViewWrapper.createOptionPresenter gives for the wrapper in state[0] and the
 * join point in state[2].
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizWrapperCallIntResult extends AroundClosure
{
  public QuizWrapperCallIntResult(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return QuizActionViewWrapper.createOptionPresenter((QuizActionViewWrapper)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
  }
}
