/*
 * Lets AspectJ around advice proceed to ClassNotifyFragment.observeAll with the fragment and
 * JoinPoint from state. Run declares Throwable, so any exception from the call propagates
 * unchanged; otherwise it returns null.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClassNotifyObserveAllClosure extends AroundClosure
{
  public ClassNotifyObserveAllClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
    throws Throwable
  {
    Object[] localObject = this.state;
    ClassNotifyFragment.observeAll((ClassNotifyFragment)localObject[0], (JoinPoint)localObject[1]);
    return null;
  }
}
