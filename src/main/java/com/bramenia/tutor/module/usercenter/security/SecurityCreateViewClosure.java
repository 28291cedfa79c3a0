/*
 * Lets AspectJ around advice proceed to ModifyAccountTipFragment.createView with the fragment,
 * LayoutInflater, ViewGroup, Bundle and JoinPoint from state. Run returns that method's result as
 * the advised call's value.
 */
package com.bramenia.tutor.module.usercenter.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecurityCreateViewClosure extends AroundClosure
{
  public SecurityCreateViewClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] localObject = this.state;
    return ModifyAccountTipFragment.createView((ModifyAccountTipFragment)localObject[0], (LayoutInflater)localObject[1], (ViewGroup)localObject[2], (Bundle)localObject[3], (JoinPoint)localObject[4]);
  }
}
