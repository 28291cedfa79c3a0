/*
 * Lets AspectJ around advice proceed to ClassNotifyFragment.logSmsSwitch. State holds the
 * fragment, a boxed flag and the JoinPoint, and Conversions.booleanValue unboxes the flag before
 * the call; run returns null.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ClassNotifyLogSmsSwitchClosure extends AroundClosure
{
  public ClassNotifyLogSmsSwitchClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] localObject = this.state;
    ClassNotifyFragment.logSmsSwitch((ClassNotifyFragment)localObject[0], Conversions.booleanValue(localObject[1]), (JoinPoint)localObject[2]);
    return null;
  }
}
