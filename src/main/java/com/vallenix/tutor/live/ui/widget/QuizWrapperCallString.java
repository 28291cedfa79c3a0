/*
 * AspectJ around closure. run ignores its arguments and passes the wrapper, the String and the
 * join point from state[0] to state[2] to QuizActionViewWrapper.logQuizBarLocationBody. It returns
 * null.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizWrapperCallString extends AroundClosure
{
  public QuizWrapperCallString(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
    throws Throwable
  {
    Object[] state = this.state;
    QuizActionViewWrapper.logQuizBarLocationBody((QuizActionViewWrapper)state[0], (String)state[1], (JoinPoint)state[2]);
    return null;
  }
}
