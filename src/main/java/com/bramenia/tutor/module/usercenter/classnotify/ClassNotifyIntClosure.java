/*
 * Lets AspectJ around advice proceed to ClassNotifyFragment.getLayoutId with the fragment and
 * JoinPoint held in state. Conversions.intObject boxes the int result because run must return an
 * Object.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ClassNotifyIntClosure extends AroundClosure
{
  public ClassNotifyIntClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] localObject = this.state;
    return Conversions.intObject(ClassNotifyFragment.getLayoutId((ClassNotifyFragment)localObject[0], (JoinPoint)localObject[1]));
  }
}
