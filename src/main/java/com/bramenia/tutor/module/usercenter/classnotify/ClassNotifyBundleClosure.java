/*
 * Lets AspectJ around advice proceed to ClassNotifyFragment.setupViewModel with the fragment, a
 * View, a Bundle and the JoinPoint, held in state at indices zero to three. Any Throwable from
 * that call passes straight out of run.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClassNotifyBundleClosure extends AroundClosure
{
  public ClassNotifyBundleClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
    throws Throwable
  {
    Object[] localObject = this.state;
    ClassNotifyFragment.setupViewModel((ClassNotifyFragment)localObject[0], (View)localObject[1], (Bundle)localObject[2], (JoinPoint)localObject[3]);
    return null;
  }
}
