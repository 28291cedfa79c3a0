/*
 * Lets AspectJ around advice proceed to ModifyAccountTipFragment.getLayoutId with the fragment and
 * JoinPoint held in state. Conversions.intObject boxes the int result because run must return an
 * Object.
 */
package com.bramenia.tutor.module.usercenter.security;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SecurityIntClosure extends AroundClosure
{
  public SecurityIntClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] localObject = this.state;
    return Conversions.intObject(ModifyAccountTipFragment.getLayoutId((ModifyAccountTipFragment)localObject[0], (JoinPoint)localObject[1]));
  }
}
