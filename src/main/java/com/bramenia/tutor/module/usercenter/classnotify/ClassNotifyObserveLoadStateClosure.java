/*
 * Lets AspectJ around advice proceed to ClassNotifyFragment.observeLoadState with the fragment at
 * state index zero and the JoinPoint at index one. The array passed to run is ignored, and null is
 * returned.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClassNotifyObserveLoadStateClosure extends AroundClosure
{
  public ClassNotifyObserveLoadStateClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] localObject = this.state;
    ClassNotifyFragment.observeLoadState((ClassNotifyFragment)localObject[0], (JoinPoint)localObject[1]);
    return null;
  }
}
