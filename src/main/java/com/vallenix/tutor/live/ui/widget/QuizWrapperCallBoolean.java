/*
 * AspectJ around closure. run ignores its argument array and reads the captured state instead: the
 * wrapper, a boolean unboxed through Conversions, and the join point. It passes them in that order
 * to QuizActionViewWrapper.postFullWidthInput and returns null.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizWrapperCallBoolean extends AroundClosure
{
  public QuizWrapperCallBoolean(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    QuizActionViewWrapper.postFullWidthInput((QuizActionViewWrapper)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
