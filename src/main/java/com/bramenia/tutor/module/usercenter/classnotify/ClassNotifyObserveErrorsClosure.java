/*
 * Lets AspectJ around advice proceed to ClassNotifyFragment.observeErrors with the fragment at
 * state index zero and the JoinPoint at index one. The array passed to run is ignored, and null is
 * returned.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClassNotifyObserveErrorsClosure extends AroundClosure
{
  public ClassNotifyObserveErrorsClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] localObject = this.state;
    ClassNotifyFragment.observeErrors((ClassNotifyFragment)localObject[0], (JoinPoint)localObject[1]);
    return null;
  }
}
