/*
 * Lets AspectJ around advice proceed to ModifyAccountTipFragment.onDestroy with the fragment and
 * JoinPoint from state. Run ignores its argument array and returns null.
 */
package com.bramenia.tutor.module.usercenter.security;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecurityDestroyClosure extends AroundClosure
{
  public SecurityDestroyClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] localObject = this.state;
    ModifyAccountTipFragment.onDestroy((ModifyAccountTipFragment)localObject[0], (JoinPoint)localObject[1]);
    return null;
  }
}
