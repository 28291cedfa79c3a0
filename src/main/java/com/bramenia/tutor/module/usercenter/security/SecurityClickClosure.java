/*
 * Lets AspectJ around advice proceed to ModifyAccountTipFragment.NextStepClickListener.onClick. It
 * passes the listener, the clicked View and the JoinPoint taken from state at indices zero to two,
 * then returns null.
 */
package com.bramenia.tutor.module.usercenter.security;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecurityClickClosure extends AroundClosure
{
  public SecurityClickClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] localObject = this.state;
    ModifyAccountTipFragment.NextStepClickListener.onClick((ModifyAccountTipFragment.NextStepClickListener)localObject[0], (View)localObject[1], (JoinPoint)localObject[2]);
    return null;
  }
}
