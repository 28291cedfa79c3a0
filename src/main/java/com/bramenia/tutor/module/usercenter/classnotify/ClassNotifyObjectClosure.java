/*
 * Lets AspectJ around advice proceed to ClassNotifyFragment.getCallback with the fragment and
 * JoinPoint from state. Run returns whatever object that method gives back as the advised call's
 * value.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClassNotifyObjectClosure extends AroundClosure
{
  public ClassNotifyObjectClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] localObject = this.state;
    return ClassNotifyFragment.getCallback((ClassNotifyFragment)localObject[0], (JoinPoint)localObject[1]);
  }
}
