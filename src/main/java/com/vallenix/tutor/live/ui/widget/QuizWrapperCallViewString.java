/*
 * AspectJ around closure. run ignores its arguments and passes the wrapper, a View, a String and
 * the join point from state[0] to state[3] to QuizActionViewWrapper.logViewLocationBody. It
 * returns null.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizWrapperCallViewString extends AroundClosure
{
  public QuizWrapperCallViewString(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    QuizActionViewWrapper.logViewLocationBody((QuizActionViewWrapper)state[0], (View)state[1], (String)state[2], (JoinPoint)state[3]);
    return null;
  }
}
