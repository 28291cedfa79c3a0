/*
 * Lets AspectJ around advice proceed to ModifyAccountTipFragment.onViewCreated with the fragment,
 * a View, a Bundle and the JoinPoint, held in state at indices zero to three. Any Throwable from
 * the call passes straight out.
 */
package com.bramenia.tutor.module.usercenter.security;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecurityViewBundleClosure extends AroundClosure
{
  public SecurityViewBundleClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
    throws Throwable
  {
    Object[] localObject = this.state;
    ModifyAccountTipFragment.onViewCreated((ModifyAccountTipFragment)localObject[0], (View)localObject[1], (Bundle)localObject[2], (JoinPoint)localObject[3]);
    return null;
  }
}
