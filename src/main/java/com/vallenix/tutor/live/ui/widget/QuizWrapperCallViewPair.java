/*
 * AspectJ around closure. run ignores its arguments and passes the wrapper, two Views and the join
 * point from state[0] to state[3] to QuizActionViewWrapper.bindPageListeners. It returns null.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizWrapperCallViewPair extends AroundClosure
{
  public QuizWrapperCallViewPair(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    QuizActionViewWrapper.bindPageListeners((QuizActionViewWrapper)state[0], (View)state[1], (View)state[2], (JoinPoint)state[3]);
    return null;
  }
}
