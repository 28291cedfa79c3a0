/*
 * Lets AspectJ around advice proceed to ClassNotifyFragment.setupTitle, passing the fragment, a
 * View and the JoinPoint unpacked from state in that order. It ignores run's own argument array
 * and returns null.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClassNotifySetupTitleClosure extends AroundClosure
{
  public ClassNotifySetupTitleClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] localObject = this.state;
    ClassNotifyFragment.setupTitle((ClassNotifyFragment)localObject[0], (View)localObject[1], (JoinPoint)localObject[2]);
    return null;
  }
}
