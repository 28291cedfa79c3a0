/*
 * Lets AspectJ around advice proceed to ClassNotifyFragment.renderSmsSwitcherBody. State holds the
 * fragment, a SettingItemViewObject and the JoinPoint at indices zero to two. Each is cast back
 * before the call, and null is returned.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import com.bramenia.tutor.infra.widget.business.SettingItemViewObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClassNotifyRenderSmsSwitcherClosure extends AroundClosure
{
  public ClassNotifyRenderSmsSwitcherClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] localObject = this.state;
    ClassNotifyFragment.renderSmsSwitcherBody((ClassNotifyFragment)localObject[0], (SettingItemViewObject)localObject[1], (JoinPoint)localObject[2]);
    return null;
  }
}
