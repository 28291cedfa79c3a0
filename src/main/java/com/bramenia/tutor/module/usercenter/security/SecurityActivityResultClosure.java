/*
 * Lets AspectJ around advice proceed to ModifyAccountTipFragment.onActivityResult. State holds the
 * fragment, the boxed request and result codes (unboxed by Conversions.intValue), the Intent and
 * the JoinPoint, in that order. Throwable from the call propagates.
 */
package com.bramenia.tutor.module.usercenter.security;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SecurityActivityResultClosure extends AroundClosure
{
  public SecurityActivityResultClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
    throws Throwable
  {
    Object[] localObject = this.state;
    ModifyAccountTipFragment.onActivityResult((ModifyAccountTipFragment)localObject[0], Conversions.intValue(localObject[1]), Conversions.intValue(localObject[2]), (Intent)localObject[3], (JoinPoint)localObject[4]);
    return null;
  }
}
