/*
 * Lets AspectJ around advice proceed to ClassNotifyFragment.loadSwitches using the fragment and
 * JoinPoint stored in state. The argument array given to run is ignored, and null is returned.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClassNotifyLoadSwitchesClosure extends AroundClosure
{
  public ClassNotifyLoadSwitchesClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] localObject = this.state;
    ClassNotifyFragment.loadSwitches((ClassNotifyFragment)localObject[0], (JoinPoint)localObject[1]);
    return null;
  }
}
