/*
 * AspectJ around closure. run ignores its arguments and passes the wrapper from state[0], the
 * TipRetryBundle from state[1] and the join point from state[2] to
 * QuizActionViewWrapper.applyTipRetryBundle. It returns null.
 */
package com.vallenix.tutor.live.ui.widget;

import com.vallenix.tutor.live.ui.TipRetryView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizWrapperCallRetryBundle extends AroundClosure
{
  public QuizWrapperCallRetryBundle(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    QuizActionViewWrapper.applyTipRetryBundle((QuizActionViewWrapper)state[0], (TipRetryView.TipRetryBundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
