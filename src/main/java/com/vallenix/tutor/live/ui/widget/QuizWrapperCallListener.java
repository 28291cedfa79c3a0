/*
 * AspectJ around closure. run ignores its arguments and passes the wrapper, the QuizActionListener
 * and the join point from state[0] to state[2] to QuizActionViewWrapper.storeActionListener. It
 * returns null.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizWrapperCallListener extends AroundClosure
{
  public QuizWrapperCallListener(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    QuizActionViewWrapper.storeActionListener((QuizActionViewWrapper)state[0], (QuizActionViewWrapper.QuizActionListener)state[1], (JoinPoint)state[2]);
    return null;
  }
}
