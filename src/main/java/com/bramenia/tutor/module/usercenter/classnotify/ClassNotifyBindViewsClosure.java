/*
 * Lets AspectJ around advice proceed to ClassNotifyFragment.bindViews. The constructor stores the
 * fragment, a View and the JoinPoint in state, and run unpacks them in that order, ignores its own
 * argument array and returns null.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClassNotifyBindViewsClosure extends AroundClosure
{
  public ClassNotifyBindViewsClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] localObject = this.state;
    ClassNotifyFragment.bindViews((ClassNotifyFragment)localObject[0], (View)localObject[1], (JoinPoint)localObject[2]);
    return null;
  }
}
